/*
 * Applies a preset theme chosen by code: it looks the theme up, passes the screen's settings and
 * the background and time setting names to WidgetColorWriter.savePresetColors, and then refreshes
 * the rows in refreshKeys.
 */
package app.lookfeel

import androidx.work.impl.WidgetColorWriter
import collections.ScreenBuilder
import com.google.firebase.crashlytics.internal.common.AppEventHandler

class PresetThemeApplier(val screen: ColorsScreen, val backgroundColorSetting: String, val timeColorSetting: String, val screenBuilder: ScreenBuilder, val refreshKeys: Array<String>) : (String) -> Unit {
    override fun invoke(themeCode: String) {
        val settings = screen.settings
        // An unknown code throws, so the key array must hold only codes that AppEventHandler.findPresetTheme resolves.
        val theme = AppEventHandler.findPresetTheme(themeCode) ?: throw IllegalArgumentException(("Preset theme not found for code: ").plus(themeCode).toString())
        WidgetColorWriter.savePresetColors(settings, theme, backgroundColorSetting, null, timeColorSetting, null, null)
        // The refresh comes after the save, so the rows it touches see the saved values.
        screenBuilder.refreshPreferences(*refreshKeys)
    }
}
