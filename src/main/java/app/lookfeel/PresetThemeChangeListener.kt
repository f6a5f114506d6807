/*
 * Handles a preset theme pick. The key goes to selector, the summary is rebuilt by
 * ClockPresets.labelFor from the reduced names and keys arrays, and the binder is notified last.
 */
package app.lookfeel

import androidx.preference.ListPreference
import androidx.preference.Preference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import proxy2.ClockPresets

class PresetThemeChangeListener(
    private val selector: (String) -> Unit,
    val preference: ListPreference,
    private val listener: PreferenceBinder
) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        selector(newValue as String)
        // This uses the ListPreference given to the constructor rather than the parameter passed
        // in.
        this.preference.setSummary(
            ClockPresets.labelFor(
                this.preference.context,
                R.array.presetThemesNamesReduced,
                R.array.presetThemesKeysReduced,
                newValue
            )
        )
        listener.bindValue(this.preference, newValue)
        return true
    }
}
