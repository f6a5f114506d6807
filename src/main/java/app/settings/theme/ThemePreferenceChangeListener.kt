package app.settings.theme

import androidx.preference.Preference
import theme.ThemeManager

/**
 * Accepts a newly picked theme only when the fragment allows it; a refused theme is not stored.
 */
class ThemePreferenceChangeListener(private val fragment: BaseThemePreferenceFragment) :
    Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val themeInfo = ThemeManager.availableThemes[newValue as String] ?: return false
        return fragment.isThemeSelectable(themeInfo)
    }
}
