package app.navigation

import androidx.fragment.app.Fragment
import renderer.ClockTheme

/**
 * A screen of the widget configure activity: makes its fragment for one widget.
 */
interface Screen {
    fun newInstanceFor(widgetId: Int, widgetClass: Class<*>, rendererType: ClockTheme): Fragment
}
