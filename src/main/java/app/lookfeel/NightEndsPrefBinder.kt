/*
 * Fills the night-end list preference with nightEndsLabels as entries and nightEndsKeys as values,
 * sets its dialog title, and shows the current choice as the summary. A NightEndsChangeListener
 * that holds this same preference then handles each later pick.
 */
package app.lookfeel

import androidx.preference.ListPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import proxy2.ClockPresets

/**
 * A binder for the night end time.
 */
class NightEndsPrefBinder(
    private val onChanged: (String) -> Unit,
    private val valueSupplier: () -> String
) :
    (ListPreference, PreferenceBinder) -> Unit {

    override fun invoke(preference: ListPreference, listener: PreferenceBinder) {
        preference.setEntries(
            R.array.nightEndsLabels
        )
        preference.setEntryValues(
            R.array.nightEndsKeys
        )
        preference.setDialogTitle(
            R.string.config_activity_pref_screen_live_colors_nigh_ends_at
        )
        preference.summary = "6:00am"
        // The summary comes from labelFor, using the same two arrays and the key from
        // valueSupplier. The change listener repeats this lookup after each pick, so both paths
        // label a key the same way.
        preference.summary = ClockPresets.labelFor(
            preference.context,
            R.array.nightEndsLabels,
            R.array.nightEndsKeys, valueSupplier()
        )
        preference.onPreferenceChangeListener =
            NightEndsChangeListener(
                onChanged,
                preference,
                listener
            )
    }

}
