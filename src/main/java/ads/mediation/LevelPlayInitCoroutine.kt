/*
 * Starts AdQuality and LevelPlay with the adapter's levelPlayAppKey and suspends until the
 * listener built by initListenerToContinuation resumes it. AdQuality is started first, inside the
 * same suspend block, before LevelPlay.init is called.
 */
package ads.mediation

import android.content.Context
import android.util.Log
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayInitRequest
import kotlin.coroutines.suspendCoroutine

suspend fun initLevelPlay(context: Context, adapter: AdMobBannerMediationAdapter) {
    // levelPlayAppKey serves as the app key for both AdQuality and LevelPlay.
    val appKey = adapter.levelPlayAppKey
    suspendCoroutine<Unit> { continuation ->
        val initRequest = LevelPlayInitRequest.Builder(appKey).build()

        IronSourceAdQuality.getInstance().initialize(context, appKey)

        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "Calling IronSource.init() inside AdMob")
        }
        LevelPlay.init(context, initRequest, initListenerToContinuation(continuation, adapter, context))
    }
}
