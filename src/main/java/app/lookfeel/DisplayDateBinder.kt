/*
 * Sets up the display-date checkbox with its key, title and on and off summaries, and checks it
 * according to valueSupplier. It then attaches a DisplayDateListener, so each toggle reaches
 * onChanged and then the PreferenceBinder.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

/**
 * A binder for the display date toggle
 */
class DisplayDateBinder(
    private val onChanged: (Boolean) -> Unit,
    private val valueSupplier: () -> Boolean
) :
    (CheckBoxPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: CheckBoxPreference, binder: PreferenceBinder) {
        with(preference) {
            setKey("displayDate")
            setTitle(R.string.config_activity_look_n_feel_pref_category_display_options_display_date)
            (0 or 1).also {
                setSummaryOn(context.getString(R.string.config_activity_look_n_feel_pref_category_display_options_display_date_on))
                setSummaryOff(context.getString(R.string.config_activity_look_n_feel_pref_category_display_options_display_date_off))
                isEnabled = true
                // The preference is not persistent, so nothing is stored by the checkbox itself,
                // and the checked state comes only from valueSupplier.
                isPersistent = false
                setChecked(valueSupplier())
                setOnPreferenceChangeListener(
                    DisplayDateListener(
                        onChanged,
                        binder
                    )
                )
            }
            // This makes the with block return Unit, which the function type requires.
            Unit
        }
    }
}
