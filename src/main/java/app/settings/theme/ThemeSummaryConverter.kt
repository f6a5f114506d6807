package app.settings.theme

import theme.ThemeManager

/**
 * Summary of the theme preference: the name of the theme whose code is stored.
 */
class ThemeSummaryConverter(private val fragment: BaseThemePreferenceFragment) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        val themeInfo = ThemeManager.availableThemes[value.toString()] ?: return ""
        return fragment.getString(themeInfo.nameRes)
    }
}
