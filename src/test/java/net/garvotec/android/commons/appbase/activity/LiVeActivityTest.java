/*
 * Opens the LiVeActivity screen with a plain intent and checks that its header and body show the
 * activity_live strings and that its id field shows DeviceInfo.getUserId. Clicking the copy button
 * must place that same id as the first item of the clipboard's primary clip and raise a toast with
 * the copied message, read back through Robolectric's ShadowToast. Before each test the
 * Robolectric application is fetched and passed to AppStartForTests.init, before any activity is
 * built.
 */
package net.garvotec.android.commons.appbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.DeviceInfo;

/** Licence-issue screen: opened by its intent, it shows the issue and copies the verification id. */
@RunWith(RobolectricTestRunner.class)
public class LiVeActivityTest {

    private Application app;

    @Before
    public void appStart() {
        app = RuntimeEnvironment.getApplication();
        AppStartForTests.init(app);
    }

    @Test
    public void showsTheIssueAndCopiesTheVerificationId() {
        LiVeActivity activity = Robolectric.buildActivity(LiVeActivity.class, new Intent(app, LiVeActivity.class)).setup().get();
        assertEquals(app.getString(R.string.activity_live_title),
                ((TextView) activity.findViewById(R.id.activity_license_issue_header)).getText().toString());
        assertEquals(app.getString(R.string.activity_live_text),
                ((TextView) activity.findViewById(R.id.activity_license_issue_tv_1)).getText().toString());
        // The expected id is read from DeviceInfo, not written as a literal, so the test holds for
        // whatever id the test environment yields.
        String id = DeviceInfo.getUserId(app);
        assertEquals(id, ((TextView) activity.findViewById(R.id.activity_license_issue_tv_id)).getText().toString());

        activity.findViewById(R.id.activity_license_issue_btn_copy_crashlytics_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read, so the copy must put the id in item zero.
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.activity_live_licence_verification_id_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }
}
