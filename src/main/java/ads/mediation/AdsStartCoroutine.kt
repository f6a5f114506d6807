/*
 * Runs the whole ad start-up sequence for an adapter and publishes the outcome through the
 * adapter's shared state. Facebook and LevelPlay start in parallel on the IO dispatcher, and AdMob
 * starts only after both finish, each step limited by initTimeoutMillis. On success it sets
 * isInitialized and completes initDeferred. Any throwable, timeouts included, completes
 * initDeferred exceptionally and then sets it to null while holding adapter.lock.
 */
package ads.mediation

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

suspend fun CoroutineScope.startAds(
    context: Context,
    adapter: AdMobBannerMediationAdapter
) {
    try {
        // Ads should be initialized only after obtaining consent from the user.
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Initializing Ads as consent is known")
        }
        //Initialize for AdsMob mediation
        awaitAll(
            async { withContext(Dispatchers.IO) { initFacebookWithTimeout(context, adapter) } },
            async { withContext(Dispatchers.IO) { initLevelPlayWithTimeout(context, adapter) } }
        )
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Initialization of facebook and iron source finished")
        }
        withTimeout(adapter.initTimeoutMillis) { initAdMob(context, adapter) }
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "AdMobMediationAdapter init finished")
        }
        adapter.isInitialized.set(true)
        // Callers waiting on initDeferred are released only once every network is done.
        adapter.initDeferred?.complete(Unit)
    } catch (throwable: Throwable) {
        val errorMessage = "AdMobMediationAdapter initialization failed: ${throwable.message}"
        if (Log.isLoggable("AdUtils2", Log.ERROR)) {
            Log.e("AdUtils2", errorMessage, null)
        }
        adapter.initDeferred?.completeExceptionally(throwable)
        synchronized(adapter.lock) {
            adapter.initDeferred = null
        }
    }

    // The advertising id lookup runs after both success and failure; it sits outside the try, so
    // any exception it throws is not caught here.
    val adIdMessage = "Your advertising id is ${AdvertisingIdClient.getAdvertisingIdInfo(context).id}"
    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
        Log.d("AdUtils2", adIdMessage)
    }

}
