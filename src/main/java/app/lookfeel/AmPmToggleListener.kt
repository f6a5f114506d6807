/*
 * Passes a toggled checkbox value to onChanged first and to the binder's bindValue second, then
 * accepts the change.
 */
package app.lookfeel

import androidx.preference.Preference
import collections.PreferenceBinder

class AmPmToggleListener(private val onChanged: (Boolean) -> Unit, private val listener: PreferenceBinder) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        onChanged(newValue as Boolean)
        listener.bindValue(preference, newValue)
        // Returning true lets the checkbox keep its new state.
        return true
    }
}
