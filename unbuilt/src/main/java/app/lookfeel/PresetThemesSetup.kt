/*
 * Sets up a preset theme list like PresetThemesListSetup does, passing the same name, key and
 * title resources to i, l and f and installing a PresetThemeChangeListener22 built from applier
 * and listener.
 */
package app.lookfeel

import androidx.preference.ListPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

class PresetThemesSetup(val applier: ThemeCodeHandler) : (ListPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: ListPreference, listener: PreferenceBinder) {
        preference.i(R.array.analogPresetThemesNames)
        preference.l(R.array.analogPresetThemesKeys)
        preference.f(R.string.config_activity_look_n_feel_preset_themes)
        preference.setOnPreferenceChangeListener(PresetThemeChangeListener22(applier, preference, listener))
    }
}
