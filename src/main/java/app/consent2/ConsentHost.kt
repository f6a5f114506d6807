/*
 * Contract an activity must implement so the consent flow can hand it consent info, reach its
 * consent gate and start ads once.
 */
package app.consent2

import androidx.lifecycle.LifecycleOwner
import consentform.ConsentGate
import consentsdk.ConsentInfo
import java.util.concurrent.atomic.AtomicBoolean

interface ConsentHost : LifecycleOwner {

    fun onConsentInfoReady(consentInformation: ConsentInfo)

    fun getConsentForm(): ConsentGate

    fun initializeAds()

    fun getAdsStarted(): AtomicBoolean
}
