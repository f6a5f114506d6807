/*
 * Sets up the 24-hour format checkbox under the key x24hoursFormat, with its title and summaries,
 * and checks it according to valueSupplier. It then attaches a LiveBackgroundsChangeListener,
 * which is given onChanged and the binder. Both constructor values are public properties.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

/**
 * A binder for the 24-hour format preference.
 */
class Use24HoursPrefBinder(
    val onChanged: (Boolean) -> Unit,
    val valueSupplier: () -> Boolean
) :
    (CheckBoxPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: CheckBoxPreference, binder: PreferenceBinder) {
        preference.setKey("x24hoursFormat")
        preference.setTitle(
            R.string.config_activity_look_n_feel_pref_category_display_options_use24hours
        )
        preference.setSummaryOn(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_use24hours
                )
        )
        preference.setSummaryOff(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_use24hours
                )
        )
        preference.isEnabled = true
        // This preference is persistent, unlike the other display toggles here, so the preference
        // framework may also save its checked state under x24hoursFormat.
        preference.isPersistent = true
        // The checked state set here comes from valueSupplier.
        preference.setChecked(valueSupplier())
        preference.onPreferenceChangeListener =
            LiveBackgroundsChangeListener(onChanged, binder)
    }

}
