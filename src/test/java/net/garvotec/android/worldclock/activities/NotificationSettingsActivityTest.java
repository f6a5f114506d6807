/*
 * Robolectric test that opens the notification settings screen with a plain intent. It checks that
 * the screen's preference fragment holds the notification preview row and that the row, once laid
 * out, shows the "now" preview text. AppStartForTests initialises the app before each test, ahead
 * of building the screen.
 */
package net.garvotec.android.worldclock.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import net.garvotec.android.commons.notifications.ui.NotificationPreviewPreference;
import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notification settings screen: opened by its intent, it shows the notification preview. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

    private Application app;

    @Before
    public void appStart() {
        app = RuntimeEnvironment.getApplication();
        AppStartForTests.init(app);
    }

    @Test
    public void opensAndShowsTheNotificationPreview() {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class,
                new Intent(app, NotificationSettingsActivity.class)).setup().get();
        // Drains the main looper so the fragment added during setup is committed and
        // findFragmentById can find it.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.notificationSettingsContainer);
        NotificationPreviewPreference preview = fragment.findPreference("notificationPreview");
        assertNotNull(preview);
        // The preview row is on screen, bound: its "now" text is shown.
        fragment.getListView().measure(0, 0);
        // The list gets no layout pass on its own here, so it is measured unbounded and laid out
        // by hand at 1080 by 1920. Only then are its rows created and bound, which lets
        // findViewById reach the preview's text.
        fragment.getListView().layout(0, 0, 1080, 1920);
        TextView now = fragment.getListView().findViewById(R.id.notificationPreviewNow);
        assertEquals(app.getString(R.string.notification_preview_text_now), now.getText().toString());
    }
}
