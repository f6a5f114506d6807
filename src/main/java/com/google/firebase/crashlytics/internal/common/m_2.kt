package com.google.firebase.crashlytics.internal.common

import app.utils.AndroidLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.garvotec.android.worldclock.constants.PresetTheme

/**
 * Error handler whose action is selected by [a]. 8: an error of the ad stack is logged and
 * recorded in Crashlytics. The companion holds the title of the rating prompt ([c]) shown by
 * rate.TwoStageRate, and looks up a digital preset theme by its code ([m]).
 */
class m_2(@JvmField val a: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (a) {
            8 -> {
                AndroidLogger.error(error, "Ad error")
                FirebaseCrashlytics.getInstance().recordException(error)
            }
            else -> throw IllegalArgumentException("Unknown error handler $a")
        }
    }

    companion object {
        @JvmField
        var c: String? = null

        /** The preset theme with this code, or null. */
        @JvmStatic
        fun m(code: String): PresetTheme? = PresetTheme.findByCode(code)
    }
}
