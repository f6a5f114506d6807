package errors

import app.utils.AndroidLogger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Consent-info update failure listener whose action is selected by [kind]. 5: the update of
 * ConsentManager.initialize failed; the error is logged and ads start only if consent given
 * earlier allows them.
 */
class ConsentErrorListener(private val kind: Int) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        when (kind) {
            5 -> AndroidLogger.warn("Consent info update failed %d: %s", error.errorCode, error.message)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
