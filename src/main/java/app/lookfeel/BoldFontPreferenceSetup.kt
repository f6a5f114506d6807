/*
 * Configures the "boldMainFont" checkbox with a title and on/off summaries from string resources,
 * an initial state from valueProvider, and a BoldFontChangeListener that forwards each toggle to
 * onChange and the binder.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

class BoldFontPreferenceSetup(
    private val onChange: KFunction1<Boolean, Unit>,
    private val valueProvider: KFunction0<Boolean>
) : (CheckBoxPreference, PreferenceBinder) -> Unit {

    override fun invoke(preference: CheckBoxPreference, callback: PreferenceBinder) {
        preference.setKey("boldMainFont")
        preference.setTitle(R.string.config_activity_look_n_feel_pref_category_display_options_bold_font)
        preference.setSummaryOn(
            preference.context.getString(
                R.string.config_activity_look_n_feel_pref_category_display_options_bold_font_on
            )
        )
        preference.setSummaryOff(
            preference.context.getString(
                R.string.config_activity_look_n_feel_pref_category_display_options_bold_font_off
            )
        )
        preference.setEnabled(true)
        // Not persistent, so the checkbox writes nothing to shared preferences itself; its state
        // comes from valueProvider and changes leave only through the listener.
        preference.isPersistent = false
        preference.setChecked(valueProvider())
        preference.setOnPreferenceChangeListener(BoldFontChangeListener(onChange, callback))
    }
}
