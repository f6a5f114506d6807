/*
 * Runs a foreground service that keeps an ACTION_TIME_TICK receiver registered, since that
 * broadcast reaches only receivers registered at runtime. It also keeps a screen on/off receiver
 * that refreshes widgets and, on screen-on, registers the tick receiver again. onCreate and every
 * onStartCommand try to enter the foreground, and onCreate clears the "not running" notification.
 * onStartCommand either honours a stop request or sets up both receivers and refreshes the
 * widgets. onDestroy unregisters the receivers, removes the foreground notification and refreshes
 * the widgets with true. Registration is guarded by the lock because it is called both from
 * onStartCommand and from ScreenStateReceiver.
 */
package net.garvotec.android.worldclock.services

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticsSupport
import app.utils.AndroidLogger
import app.widget2.WidgetUtils
import compat.ForegroundServiceChecks
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.BackgroundWorkInfoActivity

/**
 * The purpose of this service is to register specifically built [TickBroadcastReceiver].
 */
class TickReceivingService : Service() {

  /**
   * Replaced by a new instance on each registration, so at most one tick receiver is registered at
   * a time.
   */
  private var tickReceiver: TickBroadcastReceiver? = null
  /**
   * Stays null until the first start command creates it, which is why onDestroy checks it before
   * unregistering.
   */
  private var screenStateReceiver: ScreenStateReceiver? = null
  private val lock = Any() // locking object to protect registerTickReceiverSynchronized

  /**
   * The old receiver is unregistered first, so repeated calls (one per start command and one per
   * screen-on) do not leave duplicate receivers that would deliver each tick more than once.
   */
  private fun registerTickReceiver() {
    if (tickReceiver != null) {
      unregisterReceiver(tickReceiver)
      AndroidLogger.warn("mTickBroadcastReceiver != null")
    }
    tickReceiver = TickBroadcastReceiver()
    AndroidLogger.info("Registering for tick action")
    registerReceiver(tickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
  }

  private fun registerTickReceiverSynchronized() {
    synchronized(lock) {
      registerTickReceiver()
    }
  }

  override fun onCreate() {
    AndroidLogger.debug("TickReceivingService created")
    super.onCreate()
    // A service launched with startForegroundService must call startForeground soon afterwards, so
    // it is attempted here and again in each onStartCommand.
    startForegroundNotification()

    // clear any existing notification about service not running because we're starting.
    NotificationManagerCompat.from(applicationContext).cancel(null, R.id.widget_update_service_not_running_notification)
  }

  override fun onDestroy() {
    super.onDestroy()
    // unregister any receivers eventually
    if (screenStateReceiver !== null) unregisterReceiver(screenStateReceiver)
    if (tickReceiver !== null) unregisterReceiver(tickReceiver)

    // remove notification so the service is shown as removed
    NotificationManagerCompat.from(applicationContext).cancel(null, R.id.widget_update_service_background_work_notification)

    // reset widgets to show the service is down
    WidgetUtils.updateAllWidgets(applicationContext, true)
  }

  /**
   * The service is only started and never bound; returning null rejects binding.
   */
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  private fun startForegroundNotification() {

    // Below Android O no notification is built and startForeground is never called.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val nb = NotificationCompat.Builder(this, "notification_channel_background_work")
      nb.setContentTitle(getString(R.string.widget_update_service_background_work_notification_title))
      nb.setContentText(getString(R.string.widget_update_service_background_work_notification_text))
      nb.setSmallIcon(R.drawable.ic_public_white_24dp)
      // Request codes 1 and 2 keep this PendingIntent apart from the stop action's.
      // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent.
      nb.setContentIntent(
        PendingIntent.getActivity(
          applicationContext, 1, Intent(
            applicationContext, BackgroundWorkInfoActivity::class.java
          ), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
      )

      // action
      val buttonTitle = getString(R.string.widget_update_service_background_work_notification_stop_button)
      // Tapping Stop sends this service a start command carrying stop=true. onStartCommand checks
      // for that extra before doing anything else.
      val stopServiceIntent = PendingIntent.getForegroundService(applicationContext, 2, Intent(this, TickReceivingService::class.java).apply {
        putExtra("stop", true)
      }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      nb.addAction(NotificationCompat.Action(R.drawable.baseline_stop_circle_24, buttonTitle, stopServiceIntent))

      val notification = nb.build()

      val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
      } else {
        0
      }

      try {
        when {
          Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              when (foregroundServiceType != ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE) {
                true -> startForeground(
                  R.id.widget_update_service_background_work_notification,
                  notification, 0
                )

                false -> startForeground(R.id.widget_update_service_background_work_notification, notification, foregroundServiceType)
              }
            } else {
              // Before Android Q only the two-argument overload of startForeground exists.
              startForeground(R.id.widget_update_service_background_work_notification, notification)
            }
          }

          foregroundServiceType != 0 -> {
            startForeground(
              R.id.widget_update_service_background_work_notification, notification, foregroundServiceType and 0x40000fff
            )
          }

          else -> {
            startForeground(R.id.widget_update_service_background_work_notification, notification, foregroundServiceType)
          }
        }

      } catch (e: Throwable) {
        // Only a disallowed foreground start on Android 12 and later is absorbed: the user is
        // notified and the method returns without the service being in the foreground. Any other
        // error is rethrown to the lifecycle caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          if (ForegroundServiceChecks.isStartNotAllowed(e)) {
            AndroidLogger.wtf(e, "Foreground service start was not allowed within service. Displaying notification.")
            WidgetUtils.showServiceNotRunningNotification(this, "snr_foreground_service_start_not_allowed")
            return
          }
        }
        AndroidLogger.wtf(e, "Foreground service start was not allowed for other reason. Throwing out exception.")
        throw e
      }

    }
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)

    // When the system restarts a sticky service it passes a null intent, so this logs null as the
    // source.
    AndroidLogger.debug("TickReceivingService started via intent ${intent?.getStringExtra("source")}")

    if (intent != null) {
      // A stop request returns START_NOT_STICKY, so the system does not recreate the service after
      // stopSelf.
      if (intent.getBooleanExtra("stop", false)) {
        AndroidLogger.info("Stopping service")
        stopSelf()
        return START_NOT_STICKY
      }
    }


    startForegroundNotification()

    // onStartCommand can run many times, but the screen receiver is created and registered only
    // once per service instance.
    if (screenStateReceiver == null) {
      AndroidLogger.info("Initializing mScreenStateReceiver.")
      screenStateReceiver = ScreenStateReceiver(this)

      val filter = IntentFilter()
      filter.addAction(Intent.ACTION_SCREEN_ON)
      filter.addAction(Intent.ACTION_SCREEN_OFF)
      registerReceiver(screenStateReceiver, filter)
    } else {
      AndroidLogger.info("mScreenStateReceiver is initialized, skipping initialization.")
    }

    registerTickReceiverSynchronized()


    if (intent != null) {
      // This extra only triggers an analytics event and does not change the startup path.
      if (intent.getBooleanExtra("net.garvotec.android.commons.backgroundservicesupport.util.extra.RESTARTED_FROM_NOTIFICATION", false)) {
        AnalyticsSupport.logEvent("snr_restarted_from_notification", mapOf())
      }
    }

    WidgetUtils.updateAllWidgets(applicationContext, false)

    // START_STICKY asks the system to recreate the service after it is killed. The null intent it
    // then passes takes the normal start path.
    return START_STICKY
  }

  /**
   * Keeps a reference to the service so it can call the private registration method, which a
   * nested class is allowed to do.
   */
  private class ScreenStateReceiver(
    private val mTickReceivingService: TickReceivingService,
  ) : BroadcastReceiver() {

    override fun onReceive(
      context: Context,
      intent: Intent
    ) {
      when (intent.action) {
        Intent.ACTION_SCREEN_ON -> {

          // make sure the widgets are visible in forms it should be
          WidgetUtils.updateAllWidgets(context, false)

          // make sure the ticks are propagated while screen is ON
          mTickReceivingService.registerTickReceiverSynchronized()


        }

        // Nothing is unregistered when the screen turns off, so the tick receiver keeps running
        // and only the widgets are refreshed.
        Intent.ACTION_SCREEN_OFF -> {
          // make sure the widgets are invisible to user in forms it should be
          WidgetUtils.updateAllWidgets(context, false)
        }
      }
    }
  }
}
