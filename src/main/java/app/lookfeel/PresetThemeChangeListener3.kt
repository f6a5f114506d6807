/*
 * On a preset list change, applies the chosen theme code, sets the list's summary to the display
 * name that matches that code in the analog preset arrays, then binds the value and accepts the
 * change.
 */
package app.lookfeel

import androidx.preference.ListPreference
import androidx.preference.Preference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import proxy2.ClockPresets

class PresetThemeChangeListener3(val applier: ThemeCodeHandler, val listPreference: ListPreference, val binder: PreferenceBinder) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        val themeCode = newValue as String
        applier(themeCode)
        listPreference.setSummary(ClockPresets.getEntryForValue(listPreference.context, R.array.analogPresetThemesNames, R.array.analogPresetThemesKeys, themeCode))
        binder.bindValue(listPreference, newValue)
        return true
    }
}
