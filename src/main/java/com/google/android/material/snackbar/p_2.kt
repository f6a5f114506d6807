package com.google.android.material.snackbar

import android.view.View
import app.settings.WorldClockApplicationBase
import app.settings2.TimezoneAdapter
import net.garvotec.android.worldclock.activities.MainActivity

/**
 * Click listener whose action is selected by [b]. 6: the PRO badge of the main screen (a is the
 * MainActivity) opens the upgrade screen. 7: a clock of the time-zone list ([a] its adapter) switches
 * the list between analog and digital clocks.
 */
class p_2(@JvmField val a: Any, @JvmField val b: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (b) {
            6 -> {
                val activity = a as MainActivity
                (activity.application as WorldClockApplicationBase).requestPermission(activity, "pro_badge", 954)
            }
            7 -> (a as TimezoneAdapter).billing.invoke()
            else -> throw IllegalArgumentException("Unknown click action $b")
        }
    }
}
