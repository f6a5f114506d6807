package app.config

import android.content.Context
import android.util.Log
import app.utils.AndroidLogger
import ads.AdManagerImpl
import ads.AdProviders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.worldclock.activities.MainActivity

class AdInitializer {

    suspend fun initializeProviders(adManager: AdManagerImpl, context: Context) {
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Initializing ad providers...")
        }
        // Each provider gets its own timeout and catch block, so a slow or failing provider (a
        // timeout throws TimeoutCancellationException) is only logged and the next one still
        // initializes.
        adManager.getProviders().forEach { provider ->
            try {
                if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                    Log.d("AdUtils2", "Initializing ad provider: ${provider.getProviderName()}")
                }
                withTimeout(adManager.getTimeoutMillis()) {
                    provider.initialize(context)
                }
                if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                    Log.d("AdUtils2", "Ad provider ${provider.getProviderName()} initialized successfully")
                }
            } catch (e: Throwable) {
                if (Log.isLoggable("AdUtils2", Log.ERROR)) {
                    Log.e("AdUtils2", "Error initializing ad provider: ${provider.getProviderName()}", e)
                }
            }
        }
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            // This count covers every provider, including those that failed or timed out.
            Log.d("AdUtils2", "Initialized ${adManager.getProviders().size} providers")
        }
    }

    suspend fun initializeConfigureAds(activity: ConfigureActivity) {
        val adsProvider = AdProviders
        val adViewContainer = activity.adViewContainer
        // A null container throws IllegalArgumentException here, before any provider starts
        // initializing.
        requireNotNull(adViewContainer) { "Ad view container must be initialized before asking for consent" }

        coroutineScope {
            // The initialize call runs on IO and is awaited, so loadAds on Main only starts once
            // it has finished.
            async(Dispatchers.IO) {
                adsProvider.initialize(activity, activity)
            }.await()
            AndroidLogger.debug("AdUtils2 initialized in ConfigureActivity")
            async(Dispatchers.Main) {
                adsProvider.loadAds(adViewContainer)
            }.await()
        }
    }

    suspend fun initializeMainAds(activity: MainActivity) {
        val adsProvider = AdProviders
        val adViewContainer = activity.adContainer
        requireNotNull(adViewContainer) { "Ad view container must be initialized before asking for consent" }

        coroutineScope {
            // With no dispatcher given, both steps run in the caller's context, one after the
            // other.
            async {
                adsProvider.initialize(activity, activity)
            }.await()
            async {
                adsProvider.loadAds(adViewContainer)
            }.await()
        }
    }
}
