/*
 * Forwards each change of a boolean preference to onChanged, then notifies the binder through
 * bindValue, and always accepts the change.
 */
package app.lookfeel

import androidx.preference.Preference
import collections.PreferenceBinder

class AmPmIndicatorListener(private val onChanged: (Boolean) -> Unit, private val listener: PreferenceBinder) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        // If the value is not a Boolean, the cast throws ClassCastException.
        onChanged(newValue as Boolean)
        listener.bindValue(preference, newValue)
        return true
    }
}
