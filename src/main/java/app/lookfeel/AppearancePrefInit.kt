/*
 * Links the preference entry that opens the Appearance screen to a supplied click callback.
 */
package app.lookfeel

import androidx.preference.Preference
import collections.PreferenceBinder

/** The entry that opens the "Appearance" screen. */
class AppearancePrefInit(private val onClick: (Any?) -> Unit) : (Preference, PreferenceBinder) -> Unit {

    override fun invoke(preference: Preference, binder: PreferenceBinder) {
        // The binder goes unused. The clicked preference goes to onClick, and returning true marks
        // the click as handled.
        preference.setOnPreferenceClickListener {
            onClick(it)
            true
        }
    }
}
