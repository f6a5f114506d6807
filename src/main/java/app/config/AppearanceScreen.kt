/*
 * Gives the configure activity's Appearance entry a new app.lookfeel.AppearanceScreen fragment for
 * one widget.
 */
package app.config

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.navigation.Screen
import renderer.ClockTheme

/** The "Appearance" screen: display options of the widget. */
object AppearanceScreen : Screen {
    /**
     * The name is fully qualified because this object has the same simple name. Only the widget id
     * is passed on, under "widgetId".
     */
    override fun newInstanceFor(widgetId: Int, widgetClass: Class<*>, rendererType: ClockTheme): Fragment =
        app.lookfeel.AppearanceScreen().apply { arguments = bundleOf("widgetId" to widgetId) }
}
