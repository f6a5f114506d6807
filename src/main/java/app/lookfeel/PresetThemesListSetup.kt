/*
 * Sets up the preset theme list with the analog preset names as entries and the keys as values,
 * and installs a PresetThemeChangeListener3 that sends each chosen code to thmHandler.
 */
package app.lookfeel

import androidx.preference.ListPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

class PresetThemesListSetup(val thmHandler : ThemeCodeHandler) : (ListPreference, PreferenceBinder) -> Unit {

    override operator fun invoke (presetList: ListPreference, binder: PreferenceBinder) {

        presetList.setEntries(R.array.analogPresetThemesNames)

        presetList.setEntryValues(R.array.analogPresetThemesKeys)

        presetList.setDialogTitle(R.string.config_activity_look_n_feel_preset_themes)

        presetList.setOnPreferenceChangeListener(PresetThemeChangeListener3 (thmHandler, presetList, binder))
    }
}
