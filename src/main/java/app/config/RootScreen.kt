/*
 * Gives the configure activity its first screen: a new LookAndFeelScreen fragment for one widget.
 */
package app.config

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.lookfeel.LookAndFeelScreen
import app.navigation.Screen
import renderer.ClockTheme

/** The look-and-feel root of the configure screen. */
object RootScreen : Screen {
    /**
     * Only the widget id reaches the fragment, under the key "widgetId". The widget class and
     * renderer type go unused.
     */
    override fun newInstanceFor(widgetId: Int, widgetClass: Class<*>, rendererType: ClockTheme): Fragment =
        LookAndFeelScreen().apply { arguments = bundleOf("widgetId" to widgetId) }
}
