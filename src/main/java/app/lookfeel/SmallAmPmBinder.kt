/*
 * Sets up the small AM-PM checkbox with its key, title and on and off summaries, and checks it
 * according to valueSupplier. It then attaches a SmallAmPmListener, so each toggle goes first to
 * onChanged and then to the PreferenceBinder.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

/**
 * A binder for the small AM-PM toggle
 */
class SmallAmPmBinder(
    private val onChanged: (Boolean) -> Unit,
    private val valueSupplier: () -> Boolean
) :
    (CheckBoxPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: CheckBoxPreference, binder: PreferenceBinder) {
        preference.setKey("displaySmallAmPm")
        preference.setTitle(
            R.string.config_activity_look_n_feel_pref_category_display_options_small_indicator
        )
        preference.setSummaryOn(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_small_indicator_on
                )
        )
        preference.setSummaryOff(
            preference.context
                .getString(
                    R.string.config_activity_look_n_feel_pref_category_display_options_small_indicator_off
                )
        )
        preference.isEnabled = true
        // The preference is not persistent, so the checkbox does not save its state; valueSupplier
        // sets it again each time this binder runs.
        preference.isPersistent = false
        // The listener is assigned after this call, so setting the initial state does not trigger
        // onChanged.
        preference.setChecked(valueSupplier())
        preference.onPreferenceChangeListener =
            SmallAmPmListener(onChanged, binder)
    }
}
