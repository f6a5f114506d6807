package com.google.android.material.snackbar

import android.view.View
import app.settings.WorldClockApplicationBase
import app.settings2.TimezoneAdapter
import helper.ExitReasonLabels
import net.garvotec.android.commons.appbase.activity.abouttheapp.AboutTheAppActivity
import net.garvotec.android.worldclock.activities.MainActivity

/**
 * Click listener whose action is selected by [kind]. 6: the PRO badge of the main screen ([target] is the
 * MainActivity) opens the upgrade screen. 7: a clock of the time-zone list ([target] its adapter) switches
 * the list between analog and digital clocks. 12: the Crashlytics id on the About screen ([target] is the
 * AboutTheAppActivity) is shared, as the send-log screen shares it.
 */
class ClickActionListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                val activity = target as MainActivity
                (activity.application as WorldClockApplicationBase).openUpgradeScreen(activity, "pro_badge", 954)
            }
            7 -> (target as TimezoneAdapter).toggleClockMode.invoke()
            12 -> {
                val activity = target as AboutTheAppActivity
                val crashlyticsId = activity.binding.crashlyticsId.text.toString()
                ExitReasonLabels.shareText(activity, "Crashlytics ID", "My crashlytics ID is $crashlyticsId")
            }
            else -> throw IllegalArgumentException("Unknown click action $kind")
        }
    }
}
