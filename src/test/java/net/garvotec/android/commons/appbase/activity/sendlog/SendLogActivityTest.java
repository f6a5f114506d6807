/*
 * Checks the send-log screen's title and its two buttons. The send-log button must add one
 * ForcedLogException to the exceptions recorded by FirebaseCrashlytics. The other button must
 * start a chooser whose inner share intent carries a fixed sentence ending in DeviceInfo's user
 * id. Each test builds a fresh activity after AppStartForTests.init has run on the Robolectric
 * application.
 */
package net.garvotec.android.commons.appbase.activity.sendlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.DeviceInfo;

/** Send-log screen: a forced report goes to Crashlytics; the Crashlytics id can be sent. */
@RunWith(RobolectricTestRunner.class)
public class SendLogActivityTest {

    private Application app;

    @Before
    public void appStart() {
        app = RuntimeEnvironment.getApplication();
        AppStartForTests.init(app);
    }

    @Test
    public void sendLogRecordsAForcedReport() {
        SendLogActivity activity = Robolectric.buildActivity(SendLogActivity.class).setup().get();
        assertEquals(app.getString(R.string.activity_send_log_title), activity.getTitle().toString());
        // The count is taken before the click because the Crashlytics instance is shared, so it
        // may already hold exceptions from earlier code.
        int before = FirebaseCrashlytics.getInstance().getRecordedExceptions().size();
        activity.findViewById(R.id.btnSendLog).performClick();
        List<Throwable> recorded = FirebaseCrashlytics.getInstance().getRecordedExceptions();
        assertEquals(before + 1, recorded.size());
        // The new report is expected at the end of the list, after any earlier entries.
        assertTrue(recorded.get(recorded.size() - 1) instanceof SendLogActivity.ForcedLogException);
    }

    @Test
    public void sendCrashlyticsIdSharesTheId() {
        SendLogActivity activity = Robolectric.buildActivity(SendLogActivity.class).setup().get();
        activity.findViewById(R.id.btnSendCrashlyticsId).performClick();
        // The chooser wraps the share intent under EXTRA_INTENT, so the text is read from the
        // inner intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // This is an exact match, so any change to the sentence's wording or spacing fails the
        // test.
        assertEquals("My crashlytics ID is " + DeviceInfo.getUserId(app), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
