/*
 * Seeds Robolectric's ActivityManager with two exit records for the app's own process, one ANR
 * with a description and one low-memory exit without one. It then opens the exit-reasons screen
 * and checks its title, its two list rows and the text of the first row. Finally it presses the
 * email button and checks that the share intent inside the chooser has the fixed subject and a
 * report that names both reasons and the ANR description.
 */
package net.garvotec.android.commons.appbase.activity.terminationreason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

/** Exit reasons screen: lists the recorded process exits and sends them as a report. */
@RunWith(RobolectricTestRunner.class)
public class ExitReasonsActivityTest {

    @Before
    public void appStart() {
        AppStartForTests.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsTheExitsAndSendsThemAsAReport() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadowAm = shadowOf(am);
        // Records are added before the activity is built, so they are present when it creates its
        // list. The timestamps are 100 seconds apart.
        shadowAm.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setReason(ApplicationExitInfo.REASON_ANR)
                .setDescription("Input dispatching timed out").setTimestamp(1_700_000_000_000L).build());
        shadowAm.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setReason(ApplicationExitInfo.REASON_LOW_MEMORY)
                .setTimestamp(1_700_000_100_000L).build());

        // The process name matches the app's package, so each record belongs to this app and both
        // are expected in the list.
        ExitReasonsActivity activity = Robolectric.buildActivity(ExitReasonsActivity.class).setup().get();
        assertEquals(app.getString(R.string.activity_app_exit_info_title), activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates its child views only during layout, so without measure and layout
        // getChildAt(0) would return null. measure(0, 0) passes unspecified specs, and layout then
        // gives it 1000 by 2000 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView firstReason = list.getChildAt(0).findViewById(R.id.exitReasonName);
        // Only non-empty text is required, so the test does not fix which of the two records is
        // listed first.
        assertTrue(firstReason.getText().length() > 0);

        activity.findViewById(R.id.btnSendByEmail).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Application Exit Reasons", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String report = share.getStringExtra(Intent.EXTRA_TEXT);
        // The report is passed as the failure message, so a failed check prints the full text.
        assertTrue(report, report.contains("Reason: ANR") && report.contains("Reason: LOW_MEMORY"));
        assertTrue(report.contains("Input dispatching timed out"));
    }
}
