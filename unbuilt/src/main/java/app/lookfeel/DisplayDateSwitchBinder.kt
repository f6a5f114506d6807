/*
 * Gives the display-date checkbox its key and title, enables it, and attaches a
 * DisplayDateSwitchListener, so each toggle reaches onChanged first and the PreferenceBinder
 * second.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

/**
 * A binder for the display date toggle
 */
class DisplayDateSwitchBinder(
    private val onChanged: (Boolean) -> Unit,
    private val valueSupplier: () -> Boolean
) :
    (CheckBoxPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: CheckBoxPreference, binder: PreferenceBinder) {
        // This is the same key, displayDate, that DisplayDateBinder sets.
        preference.setKey("displayDate")
        preference.setTitle(
            R.string.config_activity_look_n_feel_pref_category_display_options_display_date
        )
        preference.i(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_display_date_on
                )
        )
        preference.g(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_display_date_off
                )
        )
        preference.isEnabled = true
        preference.e = false
        preference.f(valueSupplier())
        // The listener is assigned last, after the value from valueSupplier has been applied, so
        // that initial value is not reported to onChanged.
        preference.onPreferenceChangeListener =
            DisplayDateSwitchListener(onChanged, binder)
    }
}
