/*
 * Suspend wrappers that turn each ad network's callback-based start-up into a call the start
 * sequence can await. initAdMob sets no timeout of its own, while the other two limit their
 * network's start-up to adapter.initTimeoutMillis. When that limit passes, withTimeout throws
 * TimeoutCancellationException, so the success log after the block runs only when start-up
 * finished in time.
 */
package ads.mediation

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.suspendCoroutine

suspend fun initAdMob(context: Context, adapter: AdMobBannerMediationAdapter) {
    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
        Log.d("AdUtils2", "Initializing AdMob mediation adapter")
    }
    // Suspends until AdMobInitListener resumes this continuation.
    suspendCoroutine<Unit> { continuation ->
        MobileAds.initialize(context, AdMobInitListener(adapter, continuation))
    }
}

suspend fun initFacebookWithTimeout(context: Context, adapter: AdMobBannerMediationAdapter) {
    withTimeout(adapter.initTimeoutMillis) {
        initFacebookNetwork(context)
    }
    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
        Log.d("AdUtils2", "Facebook Audience Network initialized")
    }
}

suspend fun initLevelPlayWithTimeout(
    context: Context,
    adapter: AdMobBannerMediationAdapter
) {
    // Uses the same initTimeoutMillis as the Facebook and AdMob steps.
    withTimeout(adapter.initTimeoutMillis) {
        initLevelPlay(context, adapter)
    }
    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
        Log.d("AdUtils2", "LevelPlay inside AdMob initialized")
    }
}
