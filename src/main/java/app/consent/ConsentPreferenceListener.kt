/*
 * Turns a preference click into the default ads feature's consent dialog, passing along the host's
 * activity, the untyped consent information and both callbacks unchanged.
 */
package app.consent

import ads.AdsFeature
import androidx.preference.Preference
import app.settings2.SettingsActionCallback

class ConsentPreferenceListener constructor(
    val host: BaseConsentPreference,
    val consentInformation: Any,
    val successCallback: SettingsActionCallback,
    val failureCallback: SettingsActionCallback
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // requireActivity throws IllegalStateException when the host fragment is not attached to
        // an activity.
        AdsFeature.DEFAULT.showDialog(
            host.requireActivity(),
            consentInformation,
            successCallback,
            failureCallback
        )
        return true
    }
}
