/*
 * Resumes the waiting coroutine once Audience Network reports its result, after logging the
 * success flag and message; a failed result resumes the same way, so it never reaches the caller
 * as an exception.
 */
package ads.mediation

import android.util.Log
import com.facebook.ads.AudienceNetworkAds
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FacebookInitListener(private val continuation: Continuation<Unit>) :
    AudienceNetworkAds.InitListener {

    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        val message = "Facebook init result success: ${result.isSuccess}, message ${result.message}"
        if (Log.isLoggable("AdUtils2", Log.DEBUG)) {
            Log.d("AdUtils2", message)
        }
        continuation.resume(Unit)
    }
}
