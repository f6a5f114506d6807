package net.garvotec.android.worldclock.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.widget2.WidgetUtils

/** Redraws every widget on each ACTION_TIME_TICK, once a minute. */
class TickBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    WidgetUtils.updateAllWidgets(context, false)
  }
}
