/*
 * Exercises the tick service's lifecycle and its manifest declaration. It also checks that boot
 * starts the service only when a preference is set, and that the not-running notification needs a
 * permission. Service tests drive Robolectric's ServiceController with create and startCommand,
 * then read state through shadows of the service and the application.
 */
package net.garvotec.android.worldclock.services

import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.ServiceInfo
import android.content.Context
import android.content.Intent
import app.widget2.StartReason
import app.widget2.WidgetUtils
import net.garvotec.android.worldclock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.WorldClockPrefs

@RunWith(RobolectricTestRunner::class)
class TickReceivingServiceTest {

  private val app = RuntimeEnvironment.getApplication()

  @Test
  fun runsInTheForegroundUntilItsStopActionIsSent() {
    val controller = Robolectric.buildService(TickReceivingService::class.java,
      WidgetUtils.createServiceIntent(app, StartReason.MANUAL_START)).create().startCommand(0, 1)
    val service = controller.get()
    val notification = shadowOf(service).lastForegroundNotification
    assertEquals("notification_channel_background_work", notification.channelId)
    assertEquals(1, notification.actions.size)
    assertEquals(R.id.widget_update_service_background_work_notification, shadowOf(service).lastForegroundNotificationId)
    // While running, the service has a receiver registered for ACTION_TIME_TICK on the
    // application.
    assertTrue(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(Intent.ACTION_TIME_TICK) })

    // A later start command carrying the extra "stop" set to true, with startId 2, makes the
    // service stop itself.
    controller.withIntent(Intent(app, TickReceivingService::class.java).putExtra("stop", true)).startCommand(0, 2)
    assertTrue(shadowOf(service).isStoppedBySelf)
    // isStoppedBySelf only records the stop request; the receiver is checked after
    // controller.destroy runs onDestroy.
    controller.destroy()
    assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(Intent.ACTION_TIME_TICK) })
  }

  @Test
  fun theManifestDeclaresTheSpecialUseTypeTheServiceStartsWith() {
    val info = app.packageManager.getServiceInfo(ComponentName(app, TickReceivingService::class.java), 0)
    assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, info.foregroundServiceType)
  }

  @Test
  fun bootStartsTheServiceOnlyOnceTheUserChoseAutostart() {
    BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    // Without the preference, a boot broadcast starts nothing.
    assertNull(shadowOf(app).nextStartedService)

    // Setting automaticServiceStartupDecisionMade through WorldClockPrefs is what lets the same
    // broadcast start the service.
    WorldClockPrefs.create(app, -1).putBoolean("automaticServiceStartupDecisionMade", true)
    BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    val started = shadowOf(app).nextStartedService
    assertEquals(TickReceivingService::class.java.name, started.component!!.className)
    assertEquals("AUTOSTART", started.getStringExtra("source"))
  }

  @Test
  fun notRunningNotificationNeedsThePermission() {
    val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    WidgetUtils.showServiceNotRunningNotification(app, "test")
    // Without POST_NOTIFICATIONS, the call posts nothing.
    assertEquals(0, shadowOf(notifications).allNotifications.size)

    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
    WidgetUtils.showServiceNotRunningNotification(app, "test")
    // The notification is looked up by its id; getNotification gives null if it was not posted, so
    // the next line would then throw.
    val posted = shadowOf(notifications).getNotification(R.id.widget_update_service_not_running_notification)
    assertEquals("notification_channel_application_killed", posted.channelId)
    assertEquals(2, posted.actions.size)
  }
}
