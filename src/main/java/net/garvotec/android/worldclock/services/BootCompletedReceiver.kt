/*
 * Handles the boot-completed broadcast by asking WidgetUtils to auto-start the tick service if
 * that is enabled. Any failure is logged. On Android 12 (S) and later, a failure that
 * ForegroundServiceChecks reports as a disallowed foreground start is turned into a notification
 * and an analytics event.
 */
package net.garvotec.android.worldclock.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.analytics.AnalyticsSupport
import app.utils.AndroidLogger
import app.widget2.WidgetUtils
import compat.ForegroundServiceChecks

/**
 * Registering TickReceiver for [Intent.ACTION_TIME_TICK] after device finishes boot.
 */
internal class BootCompletedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // Catching Throwable keeps the exception out of onReceive, where an uncaught one would crash
    // the app process.
    try {
      WidgetUtils.autoStartIfEnabled(context)
    } catch (e: Throwable) {
      AndroidLogger.wtf(e, "TickReceivingService was not started in BootCompletedReceiver")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (ForegroundServiceChecks.isStartNotAllowed(e)) {
          WidgetUtils.showServiceNotRunningNotification(context, "snr_boot_completed_fail_ntf_suppressed")
          AnalyticsSupport.logEvent(
            "snr_boot_completed_fail", mapOf()
          )
        }
      }
    }
  }
}
