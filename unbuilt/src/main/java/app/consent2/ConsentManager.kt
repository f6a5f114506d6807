package app.consent2

import actions.ActionCallback
import ads.AdsFeature
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.f0_2
import androidx.core.graphics.g_2
import androidx.fragment.app.FragmentActivity
import androidx.webkit.internal.k
import consentsdk.ConsentComponents
import consentsdk.ConsentInfo
import consentsdk.ConsentInformationProvider
import errors.ConsentErrorListener
import listeners.ConsentUpdateListener
import app.utils.AndroidLogger

class ConsentManager(enabled: Boolean) : AdsFeature(enabled) {

    override fun initialize(activity: Activity) {

        // Fails with IllegalArgumentException before any consent state is read or reset.
        require(activity is ConsentHost) { "Activity has to implement ${ConsentHost::class.java.name}" }

        val consentHost = activity as ConsentHost
        val consentInformation = getConsentInformation(activity)

        // When enabled, reset runs on every initialize, so each call starts again from the stored
        // consent.
        if (enabled) consentInformation.reset()

        consentHost.onConsentInfoReady(consentInformation)

        val builder = g_2(23, false)
        // Debug settings, with the emulator as a test device, are applied only when enabled.
        if (enabled) {
            val debugSettings = f0_2(activity)
            debugSettings.b = 2
            (debugSettings.c as ArrayList<String>).add("DEVICE_ID_EMULATOR")
            builder.b = debugSettings.b()
        }

        val metaData = k(builder)
        consentHost.getConsentForm().requestUpdate(
            activity,
            metaData,
            ConsentUpdateListener(8, activity, this),
            ConsentErrorListener(5)
        )

        // Checked right after the update request, so consent obtained earlier can start ads; the
        // flag keeps initializeAds from running a second time.
        if (consentHost.getConsentForm().canRequestAds() &&
            !consentHost.getAdsStarted().get()
        ) {
            consentHost.getAdsStarted().set(true)
            consentHost.initializeAds()
        }
    }


    override fun createAdView(context: Context): Any {
        return getConsentInformation(context)
    }

    override fun showDialog(
        activity: FragmentActivity,
        consentInformation: Any,
        yesAction: ActionCallback,
        noAction: ActionCallback
    ) {
        // Resetting and then running initialize again shows the consent flow anew.
        getConsentInformation(activity).reset()
        initialize(activity)
    }

    override fun isEnabled(context: AppCompatActivity): Boolean {
        val consentInformation = getConsentInformation(context)

        // The flag is read under the info's own lock.
        val initialized = synchronized(consentInformation.lock) {
            consentInformation.initialized
        }

        // Before initialization the status counts as 0, so isEnabled is false; any nonzero stored
        // status gives true.
        val result = if (!initialized) {
            0
        } else {
            consentInformation.store.preferences.getInt("consent_status", 0)
        }

        AndroidLogger.debug("UMP returns consent status %d", result)

        return result != 0
    }

    private fun getConsentInformation(context: Context): ConsentInfo =
        (ConsentComponents.get(context).consentInformationProvider as ConsentInformationProvider).get() as ConsentInfo
}
