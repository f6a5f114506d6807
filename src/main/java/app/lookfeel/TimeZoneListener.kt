/*
 * Passes each toggled time zone Boolean to onChanged, then to bindValue, and returns true so the
 * checkbox keeps it.
 */
package app.lookfeel

import androidx.preference.Preference
import collections.PreferenceBinder

class TimeZoneListener(private val onChanged: (Boolean) -> Unit, private val listener: PreferenceBinder) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        onChanged(newValue as Boolean)
        listener.bindValue(preference, newValue)
        return true
    }
}
