/*
 * Suspends until Audience Network is ready. If the SDK already reports itself initialized, the
 * continuation resumes at once; otherwise start-up begins with a FacebookInitListener that resumes
 * it from the result callback. Any timeout comes from the caller.
 */
package ads.mediation

import android.content.Context
import android.util.Log
import com.facebook.ads.AudienceNetworkAds
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun initFacebookNetwork(context: Context) {
    suspendCoroutine<Unit> { continuation ->
        if (!AudienceNetworkAds.isInitialized(context)) {
            if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                Log.d("AdUtils2", "Initializing Facebook ads")
            }
            AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(FacebookInitListener(continuation))
                .initialize()
        } else {
            if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
                Log.d("AdUtils2", "Facebook already initialized")
            }
            continuation.resume(Unit)
        }
    }
}
