package ads.mediation

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.suspendCoroutine

suspend fun initAdMob(context: Context, config: AdMobBannerMediationAdapter) {
    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
        Log.d("AdUtils2", "Initializing AdMob mediation adapter")
    }
    // Suspends until AdMobInitListener resumes the continuation. There is no error path, so this
    // returns only after initialization completes.
    suspendCoroutine<Unit> { continuation ->
        MobileAds.initialize(context, AdMobInitListener(config, continuation))
    }
}

suspend fun initFacebookWithTimeout(context: Context, config: AdMobBannerMediationAdapter) {
    // A timeout surfaces as TimeoutCancellationException, and the success log below is then
    // skipped.
    withTimeout(config.initTimeoutMillis) {
        initFacebookNetwork(context)
    }
    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
        Log.d("AdUtils2", "Facebook Audience Network initialized")
    }
}

suspend fun initLevelPlayWithTimeout(
    context: Context,
    config: AdMobBannerMediationAdapter
) {
    // Uses the same initTimeoutMillis as the Facebook and AdMob steps.
    withTimeout(config.initTimeoutMillis) {
        initLevelPlay(context, config)
    }
    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
        Log.d("AdUtils2", "LevelPlay inside AdMob initialized")
    }
}
