/*
 * Configures the "displayTimeZone" checkbox like the bold-font setup: title and on/off summaries
 * from string resources, enabled, and a TimeZoneToggleListener built from onChange and the binder
 * to handle its changes.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

class DisplayTimeZonePreferenceSetup(
    private val onChange: KFunction1<Boolean, Unit>,
    private val valueProvider: KFunction0<Boolean>
) : (CheckBoxPreference, PreferenceBinder) -> Unit {

    override fun invoke(preference: CheckBoxPreference, callback: PreferenceBinder) {
        preference.setKey("displayTimeZone")
        preference.setTitle(R.string.config_activity_look_n_feel_pref_category_display_options_display_timezone)
        // Summaries are resolved from the preference's context at setup time.
        preference.setSummaryOn(
            preference.context.getString(
                R.string.config_activity_look_n_feel_pref_category_display_options_display_timezone_on
            )
        )
        preference.setSummaryOff(
            preference.context.getString(
                R.string.config_activity_look_n_feel_pref_category_display_options_display_timezone_off
            )
        )
        preference.setEnabled(true)
        preference.e = false
        // valueProvider is called once here, when the checkbox is set up.
        preference.f(valueProvider())
        preference.setOnPreferenceChangeListener(TimeZoneToggleListener(onChange, callback))
    }
}
