package com.google.android.gms.internal.ads

import android.util.Log
import ads.AdLoadFailedResult
import ads.AdLoadStatus
import ads.AnalyticsEvent
import ads.AnalyticsParam
import ads.mediation.AdMobBannerMediationAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The ad listener of a native ad load (AdMobBannerMediationAdapter): a failure is logged, reported
 * as an analytics event and resumes [continuation] with AdLoadFailedResult. A loaded native ad
 * resumes it through NativeAdLoadListener instead.
 */
class NativeAdLoadFailureListener(
    private val adapter: AdMobBannerMediationAdapter,
    private val eventParams: Map<AnalyticsParam, String>,
    private val continuation: Continuation<AdLoadStatus>,
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Native ad loading failed: $loadAdError")
        }
        adapter.eventLogger.logEvent(
            AnalyticsEvent.EVENT_AD_LOAD_FAILED, eventParams + mapOf(
                AnalyticsParam.EVENT_PARAM_ERROR_CODE to loadAdError.code.toString(),
                AnalyticsParam.EVENT_PARAM_ERROR_MESSAGE to loadAdError.message
            )
        )
        continuation.resume(AdLoadFailedResult)
    }
}
