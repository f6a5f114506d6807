package com.google.firebase.crashlytics.internal.common

import app.offers3.OfferStateListener
import app.utils.AndroidLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.garvotec.android.worldclock.constants.PresetTheme

/**
 * Error handler whose action is selected by [kind]. 8: an error of the ad stack is logged and
 * recorded in Crashlytics; 9 (an OfferStateListener) logs offer notifications and dismissals. The companion holds the title of the rating prompt ([ratePromptTitle]) shown by
 * rate.TwoStageRate, and looks up a digital preset theme by its code ([findPresetTheme]).
 */
class AppEventHandler(@JvmField val kind: Int) : (Throwable) -> Unit, OfferStateListener {
    override fun invoke(error: Throwable) {
        when (kind) {
            8 -> {
                AndroidLogger.error(error, "Ad error")
                FirebaseCrashlytics.getInstance().recordException(error)
            }
            else -> throw IllegalArgumentException("Unknown error handler $kind")
        }
    }

    override fun onOfferNotified(offerId: String) {
        AndroidLogger.info("Offer notified: %s", offerId)
    }

    override fun onOfferDismissed(offerId: String) {
        AndroidLogger.info("Offer dismissed: %s", offerId)
    }

    /**
     * Bare declaration of the stack-trace trimmer role (15) that the unreached trimming role of the
     * merged app.misc.TaggedValueHolder calls.
     */
    external fun e(elements: Array<StackTraceElement>): Array<StackTraceElement>

    companion object {
        @JvmField
        var ratePromptTitle: String? = null

        /** The preset theme with this code, or null. */
        @JvmStatic
        fun findPresetTheme(code: String): PresetTheme? = PresetTheme.findByCode(code)
    }
}
