/*
 * Starts TickReceivingService under Robolectric and takes the foreground notification it posts,
 * then follows that notification's content intent into BackgroundWorkInfoActivity. On that screen
 * it checks that the explanation names the update service's notification channel and that the
 * settings button opens this package's notification settings. It also checks that the close button
 * finishes the activity.
 */
package net.garvotec.android.worldclock.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.services.TickReceivingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Background-work info screen, opened from the notification of the widget update service. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkInfoActivityTest {

    private Application app;

    @Before
    public void appStart() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every test starts with the preference defaults, themes and
        // logging registered.
        AppStartForTests.init(app);
    }

    @Test
    public void serviceNotificationOpensTheInfoScreen() {
        TickReceivingService service = Robolectric.buildService(TickReceivingService.class,
                new Intent(app, TickReceivingService.class)).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The saved intent is the one the PendingIntent wraps, so the activity is built from
        // exactly what a tap on the notification would send.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BackgroundWorkInfoActivity.class.getName(), opened.getComponent().getClassName());

        BackgroundWorkInfoActivity activity = Robolectric.buildActivity(BackgroundWorkInfoActivity.class, opened).setup().get();
        TextView text = activity.findViewById(R.id.textToBeUpdated);
        assertTrue(text.getText().toString().contains(app.getString(R.string.notification_channel_widget_update_service)));

        activity.findViewById(R.id.btnNotificationSettings).performClick();
        // The click's effect is read back as the next activity the shadow recorded as started, not
        // by a real launch.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
