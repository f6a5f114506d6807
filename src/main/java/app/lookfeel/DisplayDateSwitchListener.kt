/*
 * Receives toggles from the checkbox that DisplayDateSwitchBinder sets up. It passes the Boolean
 * to onChanged, then to bindValue, and returns true so the change is kept.
 */
package app.lookfeel

import androidx.preference.Preference
import collections.PreferenceBinder

class DisplayDateSwitchListener(private val onChanged: (Boolean) -> Unit, private val listener: PreferenceBinder) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        onChanged(newValue as Boolean)
        listener.bindValue(preference, newValue)
        return true
    }
}
