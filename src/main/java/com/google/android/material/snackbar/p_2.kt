package com.google.android.material.snackbar

import android.view.View
import app.settings2.TimezoneAdapter

/**
 * Click listener whose action is selected by [b]. 7: a clock of the time-zone list ([a] its
 * adapter) switches the list between analog and digital clocks.
 */
class p_2(@JvmField val a: Any, @JvmField val b: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (b) {
            7 -> (a as TimezoneAdapter).billing.invoke()
            else -> throw IllegalArgumentException("Unknown click action $b")
        }
    }
}
