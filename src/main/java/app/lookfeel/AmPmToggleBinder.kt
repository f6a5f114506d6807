/*
 * Sets up the AM-PM indicator checkbox with its key, title and on and off summaries, and checks it
 * according to valueSupplier. It then attaches an AmPmToggleListener, so each later toggle goes
 * first to onChanged and then to the PreferenceBinder.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

/**
 * A binder for the AM-PM toggle
 */
class AmPmToggleBinder(
    private val onChanged: (Boolean) -> Unit,
    private val valueSupplier: () -> Boolean
) :
    (CheckBoxPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: CheckBoxPreference, binder: PreferenceBinder) {
        preference.setKey("displayAmPm")
        preference.setTitle(
            R.string.config_activity_look_n_feel_pref_category_display_options_ampm_indicator
        )
        preference.setSummaryOn(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_ampm_indicator_on
                )
        )
        preference.setSummaryOff(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_ampm_indicator_off
                )
        )
        preference.isEnabled = true
        // The preference is not persistent, so the checkbox does not save its own value; its state
        // comes from valueSupplier each time this binder runs.
        preference.isPersistent = false
        // This runs before the listener is attached, so setting the initial state does not call
        // onChanged.
        preference.setChecked(valueSupplier())
        preference.onPreferenceChangeListener =
            AmPmToggleListener(onChanged, binder)
    }

}
