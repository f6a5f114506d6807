/*
 * Checks that the upgrade screen's unlock note carries exactly one LinkSpan, and that clicking it
 * starts a view intent for the unlock app's store page. The activity is built from the intent its
 * companion creates and taken through setup. The main looper is then drained, and the spans are
 * read out of the note's text. The first span's click is invoked directly, and the started intent
 * is read back through Robolectric's shadow.
 */
package net.garvotec.android.worldclock.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import app.utils.LinkSpan;
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree;
import net.garvotec.android.worldclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The upgrade screen's unlock note links to the unlock app's store page (LinkSpan). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DigitalWorldClockApplicationFree.class)
public class UpgradeAppLinkTest {

    @Test
    public void unlockNoteLinkOpensTheStorePage() {
        Intent intent = UpgradeAppActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "menu_remove_ads", null);
        try (ActivityController<UpgradeAppActivity> controller = Robolectric.buildActivity(UpgradeAppActivity.class, intent).setup()) {
            // Runs whatever setup posted to the main looper, so the note's text and spans are in
            // place before they are read.
            shadowOf(getMainLooper()).idle();
            UpgradeAppActivity activity = controller.get();
            TextView note = activity.findViewById(R.id.activityUpgradeUnlockAppNote);
            // The cast needs the note to hold styled text; plain text here would throw
            // ClassCastException before any assertion runs.
            Spanned text = (Spanned) note.getText();
            LinkSpan[] links = text.getSpans(0, text.length(), LinkSpan.class);
            assertEquals(1, links.length);

            // Calling onClick directly skips touch dispatch, so only the span's own action is
            // tested.
            links[0].onClick(note);

            // getNextStartedActivity gives null when nothing was started, and the next line would
            // then throw instead of failing an assertion.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=net.garvotec.android.worldclock.unlock", opened.getDataString());
        }
    }
}
