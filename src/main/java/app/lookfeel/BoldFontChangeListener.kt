/*
 * Casts the new checkbox value to Boolean, hands it to onChange and then to the binder, and
 * returns true so the checkbox keeps the new state.
 */
package app.lookfeel

import androidx.preference.Preference
import collections.PreferenceBinder
import kotlin.reflect.KFunction1

class BoldFontChangeListener(
    private val onChange: KFunction1<Boolean, Unit>,
    private val callback: PreferenceBinder
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val selected = newValue as Boolean
        onChange(selected)
        callback.bindValue(preference, selected)
        return true
    }
}
