/*
 * Manages ad views inside a container. addAdViews creates one hidden view per placement and
 * provider and tags each view with both ids. loadPlacement later finds those views by their tags
 * and asks providers, in constructor order, to reload them. tryPlacements walks the placements
 * until one loads, and loadAds chains the two. showAds, hideAds and destroyAds walk the
 * container's children and route each tagged view to the provider whose layoutId matches its tag.
 * The lock for a container is created lazily and kept in a weak map.
 */
package ads

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

private const val TAG = "AdUtils2"

/**
 * Writes only when debug level is loggable for TAG, which Android leaves off unless it is enabled
 * through the log.tag system property. Callers still build the message string either way.
 */
internal fun logDebug(message: String) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, message)
    }
}

/**
 * [AdManager] that asks the given [AdProvider]s one after another for each placement.
 *
 * Ad loading is serialized per parent container by a [Mutex] kept for each container.
 */
class AdManagerImpl(
    vararg adProviders: AdProvider
) : AdManager {

    init {
        logDebug("Initializing, ad providers: " + adProviders.joinToString(transform = { it.providerName }))
    }

    /**
     * Copy of the constructor arguments. Its order is the order in which providers are asked in
     * addAdViews, loadPlacement and dispatchToProviders.
     */
    val providers = adProviders.toList()

    private val placementIndex: Map<Int, AdPlacement> = providers
        .flatMap { provider -> provider.sizes.map { placement -> placement.placementId to placement } }
        .toMap()

    /**
     * Stops at the first placement that loads, so later placements are never tried. An empty list
     * returns false without touching the container.
     */
    override suspend fun tryPlacements(
        parentContainer: ViewGroup,
        placements: List<AdPlacement>,
        isAdAllowed: Function0<Boolean>,
    ): Boolean {
        logDebug("Loading ad with ${placements.size} placement(s)")
        for (placement in placements) {
            logDebug("Trying placement ${placement.placementId}")
            val loaded = loadPlacement(
                parentContainer = parentContainer,
                placement = placement,
                isAdAllowed = isAdAllowed,
            )
            if (loaded) {
                logDebug("Successfully loaded ad with placement ${placement.placementId}")
                return true
            }
            logDebug("Failed to load ad with placement ${placement.placementId}, trying next...")
        }
        logDebug("Failed to load ad with any of the ${placements.size} placements")
        return false
    }

    // ── State ──────────────────────────────────────────────────
    private val mutexByContainer = WeakHashMap<ViewGroup, Mutex>()

    // ── Composition ────────────────────────────────────────────

    override fun addAdViews(
        parentContainer: ViewGroup,
        placements: List<AdPlacement>,
        isAdAllowed: Function0<Boolean>,
    ) {
        // The gate is checked once up front and again before each placement. A gate that turns
        // false part way through empties the container, including views already added for earlier
        // placements.
        if (isAdAllowed()) {
            for (placement in placements) {
                if (isAdAllowed()) {
                    var addedCount = 0
                    for (adProvider in providers) {
                        // A provider returning null gets no view for this placement, so
                        // loadPlacement skips it later. Example: with providers A and B,
                        // placements P1 and P2, and every view created, the children are appended
                        // as P1/A, P1/B, P2/A, P2/B.
                        val adView = adProvider.createView(parentContainer, placement)
                        if (adView != null) {
                            // These two tags are how findAdView, loadPlacement and
                            // dispatchToProviders recognise ad views later. Children without them
                            // are left alone.
                            adView.setTag(R.id.ad_placement_id, placement.placementId)
                            adView.setTag(R.id.ad_provider_id, adProvider.layoutId)
                            // Starts hidden, and only a successful reload in loadPlacement makes
                            // it visible.
                            adView.visibility = View.GONE
                            // Full width and content height is only a default; layout params set
                            // by the provider are kept.
                            if (adView.layoutParams == null) {
                                adView.layoutParams =
                                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            }
                            parentContainer.addView(adView)
                            addedCount++
                        }
                    }
                    logDebug("Added $addedCount ad view(s)")
                } else {
                    parentContainer.removeAllViews()
                    logDebug("Ads container emptied")
                }
            }
        } else {
            parentContainer.removeAllViews()
            logDebug("Ads container emptied")
        }
    }

    // ── Lifecycle ──────────────────────────────────────────────

    val timeoutMillis = TimeUnit.SECONDS.toMillis(15L)

    /**
     * The gate is read in addAdViews and again in each placement attempt. Each allowed call
     * appends a fresh set of views before loading.
     */
    override suspend fun loadAds(
        parentContainer: ViewGroup,
        isAdAllowed: Function0<Boolean>,
        placements: Array<AdPlacement>,
    ): Boolean {
        logDebug("Configuring and loading ads with ${placements.size} placement(s)")
        addAdViews(parentContainer, placements.toList(), isAdAllowed)
        return tryPlacements(parentContainer, placements.toList(), isAdAllowed)
    }

    /**
     * Mode 1 reaches AdProviderCallback, which calls onResume for each child whose provider tag
     * matches. A null container does nothing.
     */
    override fun showAds(activity: EdgeToEdgeSupportingThemeActivity, parentContainer: ViewGroup?) {
        if (parentContainer != null) forEachChild(parentContainer, AdViewVisibilityCallback(this, activity, 1))
    }

    /**
     * Mode 0 routes each matching child to detachAd, and the views stay in the container.
     */
    override fun hideAds(activity: EdgeToEdgeSupportingThemeActivity, parentContainer: ViewGroup?) {
        if (parentContainer != null) forEachChild(parentContainer, AdViewVisibilityCallback(this, activity, 0))
    }

    override fun destroyAds(activity: EdgeToEdgeSupportingThemeActivity, parentContainer: ViewGroup?) {
        if (parentContainer == null) {
            logDebug("AdContainer is null, no ads to destroy.")
            return
        }
        // Views are collected first and removed after the walk. forEachChild indexes over a fixed
        // range, so removing children during it would shift the indices being walked.
        val destroyedViews = ArrayList<View>()
        forEachChild(parentContainer) { view ->
            dispatchToProviders(providers, view, AdViewDestroyCallback(activity, destroyedViews))
        }
        for (v in destroyedViews) parentContainer.removeView(v)
        logDebug("${destroyedViews.size} views destroyed and removed from ad container")
    }

    /**
     * Providers are initialized one after another on the IO dispatcher, in constructor order. The
     * call returns after the last one returns.
     */
    override suspend fun initialize(context: Context): Unit = withContext(Dispatchers.IO) {
        providers.forEach { it.initialize(context) }
    }

    // ── Internal ───────────────────────────────────────────────

    private suspend fun loadPlacement(
        parentContainer: ViewGroup,
        placement: AdPlacement,
        isAdAllowed: Function0<Boolean>,
        callback: Function2<View, AdProvider, Unit>? = null,
    ): Boolean {
        // WeakHashMap is not thread-safe, so lookup and creation happen under its monitor. Weak
        // keys let a discarded container's entry go away with it.
        val mutex = synchronized(mutexByContainer) {
            mutexByContainer.getOrPut(parentContainer) { Mutex() }
        }
        // Suspends until any other load for this container finishes. The finally block unlocks on
        // every exit path, including the early return and exceptions from reloadAd.
        mutex.lock()
        var loaded = false
        try {
            logDebug("Loading ad for placement $placement")
            // Hides every tagged ad view in the container, not only this placement's, so a
            // previously shown ad disappears before the new attempt.
            for (i in 0..<parentContainer.childCount) {
                val view = parentContainer.getChildAt(i)
                if (view.getTag(R.id.ad_placement_id) != null && view.getTag(R.id.ad_provider_id) != null) {
                    view.visibility = View.GONE
                }
            }
            // Checked after hiding, so a closed gate leaves all ad views hidden.
            if (!isAdAllowed()) {
                logDebug("Ads not allowed, no add loaded.")
                return false
            }
            for (adProvider in providers) {
                // Providers without a view for this placement are skipped.
                val adView = findAdView(parentContainer, adProvider, placement) ?: continue
                // Only this banner type may be shown collapsible.
                val collapsible = placement.adType == AdBannerType.OPTIONALLY_COLLAPSIBLE_ADAPTER_BANNER
                // On failure the view is hidden and the next provider is tried, while the first
                // success shows its view and ends the loop. Example: if A fails and B succeeds for
                // P1, then P1/A is gone, P1/B is visible and the result is true.
                when (val result = adProvider.reloadAd(adView, placement, collapsible)) {
                    is AdProvider.Companion.AdResult.AdLoadFailed -> {
                        logDebug("Ad provider ${adProvider.providerName} didn't provide ad. Asking another provider.")
                        adView.visibility = View.GONE
                    }
                    is AdProvider.Companion.AdResult.AdLoadSuccess -> {
                        logDebug("Ad loaded correctly, showing ad from provider ${adProvider.providerName}")
                        adView.visibility = View.VISIBLE
                        callback?.invoke(adView, adProvider)
                        loaded = true
                        break
                    }
                }
            }
            logDebug("Ad loaded: $loaded")
            return loaded
        }
        finally {
            mutex.unlock()
        }
    }

    companion object {
        /**
         * Matches both tags with equals, so boxed Int tags compare by value. It returns the first
         * matching child in child order, or null if none matches.
         */
        internal fun findAdView(
            parentContainer: ViewGroup,
            adProvider: AdProvider,
            placement: AdPlacement
        ): View? {
            for (i in 0..<parentContainer.childCount) {
                val adView = parentContainer.getChildAt(i)
                if (adView.getTag(R.id.ad_provider_id) == adProvider.layoutId &&
                    adView.getTag(R.id.ad_placement_id) == placement.placementId
                ) return adView
            }
            return null
        }

        /**
         * The range is fixed from childCount at the start, so callbacks must not add or remove
         * children.
         */
        internal fun forEachChild(parentContainer: ViewGroup, callback: Function1<View, Unit>) {
            for (i in 0..<parentContainer.childCount) {
                callback.invoke(parentContainer.getChildAt(i))
            }
        }

        /**
         * Calls back for every provider whose layoutId equals the view's provider tag. A null or
         * untagged view gets no calls.
         */
        internal fun dispatchToProviders(
            providers: Iterable<AdProvider>, view: View?, callback: Function2<View, AdProvider, Unit>
        ) {
            if (view != null) {
                for (provider in providers) {
                    if (view.getTag(R.id.ad_provider_id) == provider.layoutId) callback.invoke(view, provider)
                }
            }
        }
    }
}
