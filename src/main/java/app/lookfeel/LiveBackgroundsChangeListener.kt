/*
 * Handles a change of the live backgrounds checkbox by casting the new value to Boolean, passing
 * it to onValueChanged and then to the binder, and always accepting the change.
 */
package app.lookfeel

import androidx.preference.Preference
import collections.PreferenceBinder

class LiveBackgroundsChangeListener(val onValueChanged: (Boolean) -> Unit, val binder: PreferenceBinder) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val boolValue = newValue as Boolean
        onValueChanged(boolValue)
        binder.bindValue(preference, boolValue)
        return true
    }

}
