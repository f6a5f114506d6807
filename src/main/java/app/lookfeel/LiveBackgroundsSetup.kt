/*
 * Configures the live backgrounds checkbox with a fixed key, a title and on/off summaries, reads
 * its checked state from checkedGetter, and routes clicks to clickAction through a
 * LiveBackgroundsListener.
 */
package app.lookfeel

import androidx.preference.CheckBoxPreference
import androidx.work.impl.constraints.OneArgumentAction
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R

class LiveBackgroundsSetup (val checkedGetter: () -> Boolean, val clickAction: OneArgumentAction) : (CheckBoxPreference, PreferenceBinder) -> Unit {

    override operator fun invoke(preference: CheckBoxPreference, callback: PreferenceBinder) {

        preference.setKey("useLiveBackgrounds")

        preference.setTitle(R.string.config_activity_pref_screen_live_colors_checkbox)

        preference.setSummaryOn(preference.context.getString(R.string.config_activity_pref_screen_live_colors_on))

        preference.setSummaryOff(preference.context.getString(R.string.config_activity_pref_screen_live_colors_off))

        preference.setEnabled(true)

        // Because the checkbox is not persistent, checking it stores nothing by itself, and each
        // setup run takes the checked state from checkedGetter again.
        preference.isPersistent = false

        preference.setChecked(checkedGetter.invoke())

        preference.setOnPreferenceClickListener(LiveBackgroundsListener(clickAction))
    }
}
