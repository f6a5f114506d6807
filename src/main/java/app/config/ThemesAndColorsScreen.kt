package app.config

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.lookfeel.ColorsScreen
import app.lookfeel.CustomColorsPreferences
import app.navigation.Screen
import renderer.ClockTheme

/**
 * The "Themes & colors" screen: analog colors for the analog (custom) renderers, the digital
 * colors and backgrounds for the native one.
 */
object ThemesAndColorsScreen : Screen {
    override fun newInstanceFor(widgetId: Int, widgetClass: Class<*>, rendererType: ClockTheme): Fragment =
        (if (rendererType.isCustomRenderer) CustomColorsPreferences() else ColorsScreen())
            .apply { arguments = bundleOf("widgetId" to widgetId) }
}
