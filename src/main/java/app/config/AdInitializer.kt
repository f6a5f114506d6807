/*
 * Starts a screen's ads in two awaited stages: every provider of the shared ad manager is
 * initialized one after another, each within the manager's timeout, and only then does the manager
 * load the screen's placements into its ad container. The entry point picks the stage pair by the
 * activity's concrete type. Both stages read the container, which the activity must already hold.
 * A provider that fails or times out is logged and skipped, so loading still runs with whichever
 * providers came up.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.util.Log
import app.utils.AndroidLogger
import ads.AdManagerImpl
import ads.AdPlacement
import ads.AdProviders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.worldclock.activities.MainActivity

/**
 * Starts the ads of a screen once consent allows them: the providers are initialized, then the
 * screen's ad container loads its placements. [completion] is not used.
 */
class AdInitializer(
    private val activity: Activity,
    completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {

    /** The block of lifecycleScope.launch (ConfigureActivity). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Activities that are neither screen type fall through, and no ads are started.
        when (activity) {
            is ConfigureActivity -> initializeConfigureAds(activity)
            is MainActivity -> initializeMainAds(activity)
        }
    }

    suspend fun initializeProviders(adManager: AdManagerImpl, context: Context) {
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Initializing ad providers...")
        }
        // Providers are handled in turn, not in parallel, so the total wait can reach the timeout
        // times the provider count: with 3 providers and a 5000 ms timeout, that is up to 15 s.
        adManager.providers.forEach { provider ->
            try {
                if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                    Log.d("AdUtils2", "Initializing ad provider: ${provider.providerName}")
                }
                withTimeout(adManager.timeoutMillis) {
                    provider.initialize(context)
                }
                if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                    Log.d("AdUtils2", "Ad provider ${provider.providerName} initialized successfully")
                }
            } catch (e: Throwable) {
                // A timeout also lands here, because withTimeout throws a cancellation exception
                // that this Throwable catch takes in. The loop then goes on to the next provider.
                if (Log.isLoggable("AdUtils2", Log.ERROR)) {
                    Log.e("AdUtils2", "Error initializing ad provider: ${provider.providerName}", e)
                }
            }
        }
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Initialized ${adManager.providers.size} providers")
        }
    }

    suspend fun initializeConfigureAds(activity: ConfigureActivity) {
        val adsProvider = AdProviders.adManager
        val adViewContainer = activity.adContainer
        // Throws IllegalArgumentException when the activity has no container yet, before any
        // provider is touched.
        requireNotNull(adViewContainer) { "Ad view container must be initialized before asking for consent" }

        coroutineScope {
            // Provider setup runs on the IO dispatcher and is awaited, so loading on the main
            // dispatcher below never starts before setup ends.
            async(Dispatchers.IO) {
                initializeProviders(adsProvider, activity)
            }.await()
            AndroidLogger.debug("AdUtils2 initialized in ConfigureActivity")
            async(Dispatchers.Main) {
                adsProvider.loadAds(adViewContainer, { ConfigureActivity.shouldShowAds(activity) }, activity.placements.toTypedArray<AdPlacement>())
            }.await()
        }
    }

    suspend fun initializeMainAds(activity: MainActivity) {
        val adsProvider = AdProviders.adManager
        val adViewContainer = activity.adContainer
        requireNotNull(adViewContainer) { "Ad view container must be initialized before asking for consent" }

        coroutineScope {
            // Unlike the configure path, neither block names a dispatcher, so both run in the
            // caller's context.
            async {
                initializeProviders(adsProvider, activity)
            }.await()
            async {
                adsProvider.loadAds(adViewContainer, { MainActivity.shouldShowAds(activity) }, activity.placements.toTypedArray<AdPlacement>())
            }.await()
        }
    }
}
