package listeners

import android.app.Activity
import app.consent2.ConsentHost
import app.consent2.ConsentManager
import app.utils.AndroidLogger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Consent-info update listener whose action is selected by [kind]. 8: the update of
 * ConsentManager.initialize succeeded; the consent form is shown if one is required, and once it
 * is gone (or none was needed) ads start on [activity], a ConsentHost, if consent allows them and
 * they have not started yet.
 */
class ConsentUpdateListener(
    private val kind: Int,
    private val activity: Activity,
    private val manager: ConsentManager,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        when (kind) {
            8 -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                if (formError != null) {
                    AndroidLogger.warn("Consent form error %d: %s", formError.errorCode, formError.message)
                }
                val consentHost = activity as ConsentHost
                // The same flag as in ConsentManager.initialize, so ads start once.
                if (consentHost.getConsentForm().canRequestAds() &&
                    !consentHost.getAdsStarted().getAndSet(true)
                ) {
                    consentHost.initializeAds()
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
