/*
 * Bridges an AdView load callback into a suspended coroutine. Whichever callback fires, failure or
 * success, logs an analytics event, swaps the view's listener for a NoOpAdListener and resumes the
 * continuation with a failed or success status. The listener is swapped before resuming so that
 * later callbacks from the same view cannot reach this listener, because a Continuation may be
 * resumed only once.
 */
package ads.mediation

import android.util.Log
import ads.AdLoadFailedResult
import ads.AdLoadStatus
import ads.AdLoadSuccessResult
import ads.AnalyticsEvent
import ads.AnalyticsParam
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdLoadListener(
    private val adapter: AdMobBannerMediationAdapter,
    private val eventParams: Map<AnalyticsParam, String>,
    private val adView: AdView,
    private val continuation: Continuation<AdLoadStatus>,
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        val message = "Ad loading failed: $loadAdError"
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", message)
        }
        // The failure event sends the base eventParams plus the error code as a string and the
        // error message; where keys collide, Map plus keeps the added entries.
        adapter.eventLogger.logEvent(
            AnalyticsEvent.EVENT_AD_LOAD_FAILED, eventParams + mapOf(
                AnalyticsParam.EVENT_PARAM_ERROR_CODE to loadAdError.code.toString(),
                AnalyticsParam.EVENT_PARAM_ERROR_MESSAGE to loadAdError.message
            )
        )
        // Replace the AdListener with a No Op ad listener.
        adView.adListener = NoOpAdListener()
        continuation.resume(AdLoadFailedResult)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Ad loaded")
        }
        adapter.eventLogger.logEvent(
            AnalyticsEvent.EVENT_AD_LOADED,
            eventParams
        )
        // Replace the AdListener with a No Op ad listener.
        adView.adListener = NoOpAdListener()
        continuation.resume(AdLoadSuccessResult)
    }
}
