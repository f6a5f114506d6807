/*
 * Wraps LevelPlay banner mediation behind AdProvider: it maps each placement to a LevelPlay ad
 * unit id, builds banner views for those placements and turns the SDK's listener callbacks into
 * suspending load results. SDK setup runs once per adapter through initialize, which lets one
 * caller start initializeLevelPlay while later callers wait on the shared initDeferred, guarded by
 * lock and the volatile initDone flag. reloadAd needs a view made by createView, since it casts
 * the view to LevelPlayBannerAdView; onResume and detachAd restart and pause auto refresh, and
 * destroyAd releases the view.
 */
package ads.levelplay

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.AdBannerType
import ads.AdLoadFailedResult
import ads.AdLoadedResult
import ads.AdPlacement
import ads.AdProvider
import ads.LoadResult
import analytics.AnalyticsLogger
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R

/**
 * LevelPlay (Unity) mediation adapter for [AdProvider].
 */
public class LevelPlayAdapter(
    internal val appKey: String,
    internal val eventReporter: AnalyticsLogger,
    label: String,
    vararg adUnits: Pair<AdPlacement, String>
) : AdProvider() {

    /**
     * Set only by a successful SDK init callback; read inside lock to decide whether init still
     * has to start.
     */
    @Volatile
    internal var initDone: Boolean = false

    /**
     * Created by the first initialize call and never reset, so a non-null value marks init as
     * started; it is completed on success and on failure alike.
     */
    @Volatile
    internal var initDeferred: CompletableDeferred<Unit>? = null

    internal val lock: Any = Any()

    /**
     * Limits how long a waiting caller blocks: 15 s is 15 * 1000 = 15000 ms.
     */
    private val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(15)

    /**
     * If a placement is passed twice, mapOf keeps the id from the later pair.
     */
    private val adUnitIds: Map<AdPlacement, String> = mapOf(*adUnits)

    internal val logTag = "LevePlayAdapter"

    override val layoutId: Int = R.id.ad_provider_ironsource

    override val providerName: String get() = logTag

    /**
     * Offers only placements that were given an ad unit id, in the order they were passed.
     */
    override val sizes: List<AdPlacement> get() = adUnitIds.keys.toList()

    override fun onResume(activity: EdgeToEdgeSupportingThemeActivity, adView: View) {
        (adView as? LevelPlayBannerAdView)?.resumeAutoRefresh()
    }

    override suspend fun initialize(context: Context) {
        // The lock only decides who starts init; the SDK call runs outside it, so waiting callers
        // never block on the lock while init is in progress.
        withContext(Dispatchers.IO) {
            val startInit = synchronized(lock) {
                // First call: initDone false and initDeferred null, so start is true. A second
                // call during init finds initDeferred set, so start is false and it waits.
                val start = !initDone && initDeferred == null
                if (start) {
                    initDeferred = CompletableDeferred()
                }
                start
            }
            if (startInit) {
                initializeLevelPlay(context)
            } else {
                // After the timeout withTimeoutOrNull yields null rather than throwing, so a
                // waiter returns normally even if init is unfinished; once init has ended, the
                // deferred is already complete and await returns at once.
                initDeferred?.let { pending -> withTimeoutOrNull(timeoutMillis) { pending.await() } }
            }
        }
    }

    override fun createView(parentContainer: ViewGroup, adPlacement: AdPlacement): View? {
        // Placements without an ad unit id get no view.
        val adUnitId = adUnitIds[adPlacement] ?: return null
        val bannerSize = when (adPlacement.adType) {
            // Banner-like types share an adaptive size computed from the parent's context.
            AdBannerType.STANDARD_AD_BANNER, AdBannerType.ADAPTIVE_BANNER, AdBannerType.OPTIONALLY_COLLAPSIBLE_ADAPTER_BANNER -> LevelPlayAdSize.createAdaptiveAdSize(parentContainer.context)
            AdBannerType.MEDIUM_RECTANGLE_BANNER -> LevelPlayAdSize.MEDIUM_RECTANGLE
            AdBannerType.REWARDED_AD ->
                throw IllegalArgumentException("This when branch should never be reached, as rewarded ads never create ad views")
            AdBannerType.INTERSTITIAL -> LevelPlayAdSize.createAdaptiveAdSize(parentContainer.context)
            // This return leaves createView itself, so native-style placements get no view.
            AdBannerType.NATIVE_AD_BANNER_STYLE -> return null
        }
        return LevelPlayBannerAdView(
            parentContainer.context,
            adUnitId,
            LevelPlayBannerAdView.Config.Builder().apply {
                // A null size leaves setAdSize uncalled.
                if (bannerSize != null) setAdSize(bannerSize)
            }.build()
        )
    }

    override suspend fun reloadAd(
        adView: View,
        adPlacement: AdPlacement,
        collapsible: Boolean
    ): LoadResult {
        return when (adPlacement.adType) {
            // Native-style placements never load through LevelPlay and report failure at once.
            AdBannerType.NATIVE_AD_BANNER_STYLE -> AdLoadFailedResult
            else -> suspendCoroutine<LoadResult> { cont ->
                val bannerView = adView as LevelPlayBannerAdView
                // Each reload sets a fresh listener with its own resumed flag, so the flag from an
                // earlier reload cannot block this one.
                bannerView.setBannerListener(object : LevelPlayBannerAdViewListener {
                    private var resumed = false

                    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
                        finish(AdLoadedResult)
                    }

                    override fun onAdLoadFailed(error: LevelPlayAdError) {
                        finish(AdLoadFailedResult)
                    }

                    // Auto refresh reports later loads to the same listener; the caller is resumed only once
                    private fun finish(result: LoadResult) {
                        if (!resumed) {
                            resumed = true
                            cont.resume(result)
                        }
                    }
                })
                // The listener is set before loadAd so the first callback has somewhere to go.
                bannerView.loadAd()
            }
        }
    }

    override fun destroyAd(activity: EdgeToEdgeSupportingThemeActivity, adView: View) {
        (adView as? LevelPlayBannerAdView)?.apply {
            // The listener is cleared before destroy so the view stops reporting to the last
            // reload's listener.
            setBannerListener(null)
            destroy()
        }
    }

    override fun detachAd(activity: EdgeToEdgeSupportingThemeActivity, adView: View) {
        (adView as? LevelPlayBannerAdView)?.pauseAutoRefresh()
    }
}
