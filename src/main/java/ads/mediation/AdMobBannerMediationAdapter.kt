/*
 * Provides banner and native ads from the Mobile Ads SDK through the AdProvider contract.
 * createView builds a view for a placement, and reloadAd later loads into that same view, so the
 * two calls must be made in that order with the view passed back. reloadAd logs a load-requested
 * event with placement and screen parameters. It then suspends until a listener resumes its
 * continuation with an AdLoadStatus. initialize suspends until the SDK's initialization callback
 * fires, and onResume, detachAd and destroyAd drive the SDK view lifecycle.
 */
package ads.mediation

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.internal.ads.NativeAdLoadFailureListener
import ads.AdBannerType
import ads.AdLoadFailedResult
import ads.AdLoadStatus
import ads.AdLoadSuccessResult
import ads.AdPlacement
import ads.AdProvider
import ads.AnalyticsEvent
import ads.AnalyticsParam
import analytics.AnalyticsLogger
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R
import kotlinx.coroutines.CoroutineScope

class AdMobBannerMediationAdapter(
    val levelPlayAppKey: String,
    val testDeviceIds: List<String>,
    val eventLogger: AnalyticsLogger,
    private val adLabelText: String,
    vararg pairs: Pair<AdPlacement, String>,
) : AdProvider() {
    var scope: CoroutineScope? = null
    /**
     * Built from the vararg pairs; if a placement appears twice, mapOf keeps the later ad unit id.
     */
    private val adUnitIds = mapOf(*pairs)
    override val providerName = "AdMobMediationAdapter"
    override val layoutId = R.id.ad_provider_admob
    val lock = Any()
    val isInitialized = AtomicBoolean(false)
    var initDeferred: CompletableDeferred<Unit>? = null
    override val sizes: List<AdPlacement>
        get() = adUnitIds.keys.toList()

    val initTimeoutMillis = TimeUnit.SECONDS.toMillis(15)

    companion object {
        private const val TAG = "AdUtils2"

        // Formats the font scale with the default locale, so 1.3f becomes "1.3" or "1,3" depending
        // on the device language; any orientation other than portrait or landscape is reported as
        // "undefined".
        internal fun collectScreenParams(context: Context): Map<AnalyticsParam, String> {
            val configuration = context.resources.configuration
            return mapOf(
                AnalyticsParam.EVENT_PARAM_SCREEN_WIDTH_DP to configuration.screenWidthDp.toString(),
                AnalyticsParam.EVENT_PARAM_SCREEN_HEIGHT_DP to configuration.screenHeightDp.toString(),
                AnalyticsParam.EVENT_PARAM_FONT_SCALE to String.format("%.1f", configuration.fontScale),
                AnalyticsParam.EVENT_PARAM_ORIENTATION to when (configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> "portrait"
                    Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                    else -> "undefined"
                }
            )
        }
    }

    override fun createView(parent: ViewGroup, adPlacement: AdPlacement): View? {
        // Native placements return here before the ad unit id lookup, so their view is created
        // even without an id; reloadAd resolves the id later by placementId.
        if (adPlacement.adType == AdBannerType.NATIVE_AD_BANNER_STYLE) {
            return NativeAdBannerView(parent.context).also {
                it.adLabelText = adLabelText
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(
                        TAG,
                        "NativeAdBannerAdMob created, adLabelText=${it.adLabelText}"
                    )
                }
            }
        }

        // A non-native placement without an ad unit id gets no view.
        val adUnitId = adUnitIds[adPlacement] ?: return null
        val adSize = when (adPlacement.adType) {
            AdBannerType.STANDARD_AD_BANNER, AdBannerType.ADAPTIVE_BANNER, AdBannerType.OPTIONALLY_COLLAPSIBLE_ADAPTER_BANNER, AdBannerType.INTERSTITIAL -> {
                // The anchored adaptive size needs the width in dp: a parent 1080 px wide at
                // density 2.75 gives 392.7, truncated to 392 by toInt.
                parent.context.resources.displayMetrics.let { displayMetrics ->
                    val density = displayMetrics.density
                    // Falls back to the screen width while the parent is not laid out yet
                    val width = (if (parent.width == 0) {
                        displayMetrics.widthPixels.toFloat()
                    } else {
                        parent.width.toFloat()
                    }) / density
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        parent.context,
                        width.toInt()
                    ).also {
                        if (Log.isLoggable(TAG, Log.DEBUG)) {
                            Log.d(
                                TAG,
                                "Calculated ad size for AdMob banners is `$it`"
                            )
                        }
                    }
                }
            }

            AdBannerType.MEDIUM_RECTANGLE_BANNER -> AdSize.MEDIUM_RECTANGLE
            // The native style was already handled above, so this type cannot reach this point.
            AdBannerType.NATIVE_AD_BANNER_STYLE -> throw IllegalArgumentException("This when branch should never be reached, as native ads don't use AdSize")
            AdBannerType.REWARDED_AD -> throw IllegalArgumentException("This when branch should never be reached, as rewarded ads never create ad views")
        }
        return AdView(parent.context).apply {
            setAdSize(adSize)
            this.adUnitId = adUnitId
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "AdView created with size $adSize")
            }
        }
    }

    override fun destroyAd(activity: EdgeToEdgeSupportingThemeActivity, adView: View) {
        if (adView is AdView) {
            // Replaces the AdLoadListener installed by reloadAd before destroying the view, so
            // later callbacks no longer reach it.
            adView.adListener = NoOpAdListener()
            adView.destroy()
        } else if (adView is NativeAdBannerView) {
            // Native views are torn down through the NativeAdView inside the binding.
            adView.binding.nativeAdView.destroy()
        }
    }

    override fun detachAd(activity: EdgeToEdgeSupportingThemeActivity, adView: View) {
        // Only AdView is paused; a native view is left as it is until destroyAd.
        if (adView is AdView) {
            adView.pause()
        }
    }

    override suspend fun initialize(context: Context) {
        // Runs on the IO dispatcher and suspends until the SDK callback resumes it; an exception
        // thrown synchronously by MobileAds.initialize resumes the caller with that exception
        // instead.
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                try {
                    MobileAds.initialize(context) { initializationStatus ->
                        if (Log.isLoggable(TAG, Log.DEBUG)) {
                            Log.d(
                                TAG,
                                "Initialization finished ${initializationStatus.adapterStatusMap}"
                            )
                        }
                        // If the caller was cancelled first, this resume is ignored by the
                        // cancellable continuation.
                        continuation.resume(Unit)
                    }
                } catch (t: Throwable) {
                    continuation.resumeWithException(t)
                }
            }
        }
    }

    override fun onResume(activity: EdgeToEdgeSupportingThemeActivity, adView: View) {
        if (adView is AdView) {
            adView.resume()
        }
    }

    @Suppress("MaxLineLength")
    override suspend fun reloadAd(
        adView: View,
        adPlacement: AdPlacement,
        collapsible: Boolean
    ): AdLoadStatus {
        if (adPlacement.adType == AdBannerType.NATIVE_AD_BANNER_STYLE) {
            val placementId = adPlacement.placementId
            val view = adView as? NativeAdBannerView ?: run {
                val msg =
                    "View is not a NativeAdBannerAdMob, it is ${adView::class.java.simpleName}"
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    Log.e(TAG, msg)
                }
                return AdLoadFailedResult
            }
            // Matches on placementId, not on full placement equality; if several keys share the
            // id, the first in map order supplies both the ad unit id and the logged placement
            // key.
            val (adPlacementKey, adUnitId) = adUnitIds.keys.firstOrNull { it.placementId == placementId }
                ?.let { key ->
                    adUnitIds[key]?.let { key to it }
                } ?: run {
                val msg = "No ad unit id found for placement id $placementId"
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    Log.e(TAG, msg)
                }
                return AdLoadFailedResult
            }

            val screenParams = collectScreenParams(view.context)
            // Screen parameters are added last, so on a key clash their values win.
            val params = mapOf(
                AnalyticsParam.EVENT_PARAM_ADAPTER to providerName,
                AnalyticsParam.EVENT_PARAM_PLACEMENT_ID to adPlacementKey.toString(),
                AnalyticsParam.EVENT_PARAM_AD_SIZE to "NATIVE_AD_BANNER_STYLE",
            ) + screenParams
            eventLogger.logEvent(AnalyticsEvent.EVENT_AD_LOAD_REQUESTED, params)
            // Not cancellable: the coroutine stays suspended until NativeAdLoadListener or
            // NativeAdLoadFailureListener resumes the shared continuation with the result.
            return suspendCoroutine { continuation ->
                AdLoader.Builder(view.context, adUnitId)
                    .forNativeAd(
                        NativeAdLoadListener(
                            view,
                            this,
                            params,
                            continuation
                        )
                    )
                    .withAdListener(
                        NativeAdLoadFailureListener(this, params, continuation)
                    )
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        }
        // Every non-native view is expected to be the AdView built by createView; any other view
        // type throws ClassCastException here.
        val adMobAdView = adView as AdView
        // A load already in flight counts as success; no new request or event is made, and the
        // earlier listener keeps its continuation.
        if (adMobAdView.isLoading) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Ad is already loading, skipping")
            }
            return AdLoadSuccessResult
        }
        val screenParams = collectScreenParams(adMobAdView.context)
        val params = mapOf(
            AnalyticsParam.EVENT_PARAM_ADAPTER to providerName,
            AnalyticsParam.EVENT_PARAM_PLACEMENT_ID to adPlacement.toString(),
            AnalyticsParam.EVENT_PARAM_AD_SIZE to adPlacement.adType.toString(),
        ) + screenParams

        return suspendCoroutine { continuation ->
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(
                    TAG,
                    "Loading ad with adUnitId=`${adMobAdView.adUnitId}` with size ${adMobAdView.adSize}"
                )
            }
            // The listener is set before loadAd so that this request's callbacks resume this
            // continuation; any listener from an earlier reload is replaced.
            adMobAdView.adListener =
                AdLoadListener(
                    this, params, adMobAdView,
                    continuation
                )

            // The network extras bundle stays empty unless collapsible is true, in which case it
            // asks for the banner to collapse from the bottom.
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
                    if (collapsible) {
                        if (Log.isLoggable(TAG, Log.DEBUG)) {
                            Log.d(TAG, "Adding signal, that ad can be collapsible.")
                        }
                        putString("collapsible", "bottom")
                    }
                })
                .build()
            // The event is logged inside the suspend block, directly before the request is sent.
            eventLogger.logEvent(AnalyticsEvent.EVENT_AD_LOAD_REQUESTED, params)
            adMobAdView.loadAd(adRequest)
        }
    }
}
