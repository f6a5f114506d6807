/*
 * Runs the consent step for an activity that implements ConsentHost and starts ads once consent
 * allows it. initialize gets the platform's consent information and hands it to the host. It then
 * asks the host's ConsentGate to update consent and starts ads through the host if the gate allows
 * ad requests. showDialog clears stored consent and runs initialize again. isEnabled reads the
 * stored consent status to report whether consent has been recorded.
 */
package app.consent2

import app.settings2.SettingsActionCallback
import ads.AdsFeature
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import androidx.fragment.app.FragmentActivity
import com.google.android.ump.UserMessagingPlatform
import consentsdk.ConsentInfo
import errors.ConsentErrorListener
import listeners.ConsentUpdateListener
import app.utils.AndroidLogger

class ConsentManager(isDebugBuild: Boolean) : AdsFeature(isDebugBuild) {

    override fun initialize(activity: Activity) {

        // require throws IllegalArgumentException before any consent work, so a host that lacks
        // the interface fails at once.
        require(activity is ConsentHost) { "Activity has to implement ${ConsentHost::class.java.name}" }

        val consentHost = activity as ConsentHost
        val consentInformation = getConsentInformation(activity)

        // When enabled is true, stored consent is cleared on every call, so each run starts from
        // no recorded status.
        if (enabled) consentInformation.reset()

        consentHost.onConsentInfoReady(consentInformation)

        // Debug settings are attached only when enabled is true; otherwise the request is built
        // with default parameters.
        val builder = ConsentRequestParameters.Builder()
        if (enabled) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
            debugSettings.setDebugGeography(2)
            debugSettings.addTestDeviceHashedId("DEVICE_ID_EMULATOR")
            builder.setConsentDebugSettings(debugSettings.build())
        }

        val requestParameters = builder.build()
        consentHost.getConsentForm().requestConsentInfoUpdate(
            activity,
            requestParameters,
            ConsentUpdateListener(8, activity, this),
            ConsentErrorListener(5)
        )

        // The shared flag is set before initializeAds, so a later initialize call, such as the one
        // from showDialog, finds it true and does not start ads a second time.
        if (consentHost.getConsentForm().canRequestAds() &&
            !consentHost.getAdsStarted().get()
        ) {
            consentHost.getAdsStarted().set(true)
            consentHost.initializeAds()
        }
    }


    /**
     * The consent information object is returned as the view value; no Android view is built.
     */
    override fun createAdView(context: Context): Any {
        return getConsentInformation(context)
    }

    override fun showDialog(
        activity: FragmentActivity,
        consentInformation: Any,
        yesAction: SettingsActionCallback,
        noAction: SettingsActionCallback
    ) {
        // The passed consentInformation and both callbacks are not used; the stored consent is
        // cleared and the whole initialize flow runs again.
        getConsentInformation(activity).reset()
        initialize(activity)
    }

    override fun isEnabled(context: AppCompatActivity): Boolean {
        val consentInformation = getConsentInformation(context)

        // The initialized flag is read while holding the consent info's own lock.
        val initialized = synchronized(consentInformation.lock) {
            consentInformation.initialized
        }

        val consentStatus = if (!initialized) {
            0
        } else {
            // A missing "consent_status" entry also reads as 0.
            consentInformation.store.preferences.getInt("consent_status", 0)
        }

        AndroidLogger.debug("UMP returns consent status %d", consentStatus)

        // Only a nonzero status counts, so before initialization (status 0) this returns false.
        return consentStatus != 0
    }

    private fun getConsentInformation(context: Context): ConsentInfo =
        UserMessagingPlatform.getConsentInformation(context)
}
