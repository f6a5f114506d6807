/*
 * Runs the LevelPlay SDK init for an adapter and suspends until the SDK reports success or
 * failure, or until init throws at once. Each of those outcomes completes the adapter's
 * initDeferred and resumes the caller, so waiters in initialize wake up whatever happens; only
 * success sets initDone. Failures are logged and sent to the adapter's eventReporter as an
 * adapter-initialization-failed event tagged with logTag, and the function returns normally
 * instead of throwing.
 */
package ads.levelplay

import android.content.Context
import android.util.Log
import ads.AnalyticsEvent
import ads.AnalyticsParam
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Initializes the given adapter (see [com.unity3d.mediation.LevelPlay]).
 */
internal suspend fun LevelPlayAdapter.initializeLevelPlay(context: Context) = suspendCoroutine<Unit> { cb ->
    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
        // Logging is gated by Log.isLoggable, so messages appear only when the AdUtils2 tag is
        // enabled at that level.
        Log.d("AdUtils2", "Initializing LevelPlay adapter")
    }
    // The request carries only the adapter's app key; no other init options are set.
    val initRequest = LevelPlayInitRequest.Builder(appKey).build()
    try {
        // Until a listener callback fires, the first caller stays suspended and waiters stay
        // parked, the waiters for at most timeoutMillis.
        LevelPlay.init(
            context,
            initRequest,
            object : LevelPlayInitListener {
                override fun onInitSuccess(configuration: LevelPlayConfiguration) {
                    // Set before initDeferred completes, so callers woken by it already see init
                    // as done.
                    initDone = true
                    if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                        Log.d("AdUtils2", "LevelPlay adapter initialized successfully")
                    }
                    initDeferred?.complete(Unit)
                    // Resuming the continuation ends initializeLevelPlay and with it the first
                    // initialize call.
                    cb.resume(Unit)
                }

                override fun onInitFailed(error: LevelPlayInitError) {
                    val message = "LevelPlay adapter initialization failed: ${error.errorMessage}"
                    if (Log.isLoggable("AdUtils2", Log.ERROR)) {
                        Log.e("AdUtils2", message, null)
                    }
                    // The SDK error text goes both to logcat and to analytics.
                    eventReporter.logEvent(
                        AnalyticsEvent.EVENT_ADAPTER_INITIALIZATION_FAILED,
                        mapOf(
                            AnalyticsParam.EVENT_PARAM_ADAPTER to logTag,
                            AnalyticsParam.EVENT_PARAM_ERROR_MESSAGE to error.errorMessage
                        )
                    )
                    // initDone stays false, but initDeferred stays non-null, so later initialize
                    // calls wait on this completed deferred and do not start init again.
                    initDeferred?.complete(Unit)
                    cb.resume(Unit)
                }
            }
        )
    } catch (e: Exception) {
        // Handles exceptions thrown by LevelPlay.init itself, before any listener callback.
        val message = "Failed to initialize LevelPlay adapter: ${e.message}"
        if (Log.isLoggable("AdUtils2", Log.ERROR)) {
            Log.e("AdUtils2", message, null)
        }
        // A null exception message is reported as an empty string.
        eventReporter.logEvent(
            AnalyticsEvent.EVENT_ADAPTER_INITIALIZATION_FAILED,
            mapOf(
                AnalyticsParam.EVENT_PARAM_ADAPTER to logTag,
                AnalyticsParam.EVENT_PARAM_ERROR_MESSAGE to (e.message ?: "")
            )
        )
        // Completed here too, or waiters would stay blocked until their timeout.
        initDeferred?.complete(Unit)
        cb.resume(Unit)
    }
}
