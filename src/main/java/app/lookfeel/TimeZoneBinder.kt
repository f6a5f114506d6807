/*
 * Sets up the time zone checkbox with its key, title and on and off summaries, and checks it
 * according to valueSupplier. It then attaches a TimeZoneListener, so each toggle reaches
 * onChanged first and the PreferenceBinder second.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

/**
 * A binder for the timezone toggle
 */
class TimeZoneBinder(
    private val onChanged: (Boolean) -> Unit,
    private val valueSupplier: () -> Boolean
) :
    (CheckBoxPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: CheckBoxPreference, binder: PreferenceBinder) {
        preference.setKey("displayTimeZone")
        preference.setTitle(
            R.string.config_activity_look_n_feel_pref_category_display_options_display_timezone
        )
        preference.setSummaryOn(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_display_timezone_on
                )
        )
        preference.setSummaryOff(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_display_timezone_off
                )
        )
        preference.isEnabled = true
        // The preference is not persistent, so the checkbox keeps no stored value of its own; its
        // state is taken from valueSupplier on each bind.
        preference.isPersistent = false
        preference.setChecked(valueSupplier())
        // The listener is set last, so the setChecked call above does not fire it.
        preference.onPreferenceChangeListener =
            TimeZoneListener(onChanged, binder)
    }

}
