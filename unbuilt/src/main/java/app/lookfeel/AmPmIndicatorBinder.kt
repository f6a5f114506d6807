/*
 * Gives the AM-PM checkbox its key and title, enables it, and attaches an AmPmIndicatorListener,
 * so each toggle reaches onChanged and then the PreferenceBinder.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

class AmPmIndicatorBinder(private val onChanged: (Boolean) -> Unit, private val valueSupplier: () -> Boolean) :
    (CheckBoxPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: CheckBoxPreference, binder: PreferenceBinder) {
        with(preference) {
            // This is the same key, displayAmPm, that AmPmToggleBinder assigns.
            setKey("displayAmPm")
            setTitle(R.string.config_activity_look_n_feel_pref_category_display_options_ampm_indicator)
            i(context.getString(R.string.config_activity_look_n_feel_pref_category_display_options_ampm_indicator_on))
            g(context.getString(R.string.config_activity_look_n_feel_pref_category_display_options_ampm_indicator_off))
            isEnabled = true
            e = false
            f(valueSupplier())
            // The listener is attached after the initial value is applied, so setting that value
            // does not call onChanged.
            setOnPreferenceChangeListener(
                AmPmIndicatorListener(
                    onChanged,
                    binder
                )
            )
            // Ends the with block with Unit, as the function type requires.
            Unit
        }
    }
}
