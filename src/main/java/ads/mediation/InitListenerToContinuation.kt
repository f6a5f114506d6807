/*
 * Turns LevelPlay's initialization callback into the resumption of a suspended coroutine. Success
 * and failure both resume the continuation with Unit, so the awaiting code always goes on and
 * never receives an exception. Only failure does more: it logs under the AdUtils2 tag and sends an
 * initialization-failed event through the adapter's event logger.
 */
package ads.mediation

import android.content.Context
import android.util.Log
import ads.AnalyticsEvent
import ads.AnalyticsParam
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * LevelPlay init listener for the LevelPlay start inside AdMob mediation: resumes [continuation]
 * on success and on failure; a failure is logged and reported as an analytics event.
 */
fun initListenerToContinuation(
    continuation: Continuation<Unit>,
    adapter: AdMobBannerMediationAdapter,
    context: Context
): LevelPlayInitListener = object : LevelPlayInitListener {
    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", "LevelPlay inside AdMob initialized successfully")
        }
        continuation.resume(Unit)
    }

    override fun onInitFailed(error: LevelPlayInitError) {
        if (Log.isLoggable("AdUtils2", Log.ERROR)) {
            Log.e("AdUtils2", "LevelPlay inside AdMob initialization failed: ${error.errorMessage}")
        }
        // The provider name gets a /LevelPlay suffix, so a provider named X is reported as
        // X/LevelPlay.
        adapter.eventLogger.logEvent(
            AnalyticsEvent.EVENT_ADAPTER_INITIALIZATION_FAILED,
            mapOf(
                AnalyticsParam.EVENT_PARAM_ADAPTER to "${adapter.providerName}/LevelPlay",
                AnalyticsParam.EVENT_PARAM_ERROR_MESSAGE to error.errorMessage
            )
        )
        continuation.resume(Unit)
    }
}
