package app.lookfeel

import app.navigation.Screen
import collections.ScreenBuilder
import collections.addCategory
import net.garvotec.android.worldclock.R

/**
 * The root screen of the widget configure activity: the time zone and its name, and the entries
 * that open the "Themes and colours" and "Appearance" screens.
 */
class LookAndFeelScreen : PreferenceScreenFragment() {

    override fun buildPreferences(builder: ScreenBuilder) {
        builder.addCategory("timezone", R.string.config_activity_timezone_category, TimeZoneScreenBuilder(this, 0))
        builder.addCategory("lookAndFeel", R.string.config_activity_look_n_feel_category, TimeZoneScreenBuilder(this, 1))
    }

    fun notifyUser(target: Screen) {
        showFragment(target)
    }
}
