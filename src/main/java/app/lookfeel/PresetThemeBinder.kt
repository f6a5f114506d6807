/*
 * Fills the preset theme list with the reduced names and keys arrays and a dialog title, then
 * attaches a PresetThemeChangeListener built around this same preference. Unlike the night
 * binders, it sets no starting summary or value here.
 */
package app.lookfeel

import androidx.preference.ListPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

/**
 * A binder for the preset theme.
 */
class PresetThemeBinder(private val selector: (String) -> Unit) :
    (ListPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: ListPreference, listener: PreferenceBinder) {
        with(preference) {
            setEntries(
                R.array.presetThemesNamesReduced
            )
            setEntryValues(
                R.array.presetThemesKeysReduced
            )
            setDialogTitle(R.string.config_activity_look_n_feel_preset_themes)
            // From now on, selector receives each chosen key before the summary is updated.
            setOnPreferenceChangeListener(
                PresetThemeChangeListener(
                    selector,
                    preference,
                    listener
                )
            )
        }
    }

}
