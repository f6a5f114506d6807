package net.garvotec.android.worldclock.activities

import kotlin.reflect.ContentViewCreator
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

/**
 * Base of the app's own screens: the content comes from [createViewCreator].
 *
 * @param displayHomeAsUp whether the toolbar shows the Up button.
 * @param hideToolbar whether the base toolbar is removed (the screen brings its own).
 * @param showBottomNavBackground whether the bar behind the system navigation is shown.
 */
abstract class BaseActivity(
    displayHomeAsUp: Boolean,
    hideToolbar: Boolean,
    showBottomNavBackground: Boolean,
) : EdgeToEdgeSupportingThemeActivity(displayHomeAsUp, false, hideToolbar, showBottomNavBackground) {

    abstract fun createViewCreator(): ContentViewCreator

    final override fun createContentView(): ContentViewCreator = createViewCreator()
}
