/*
 * Fills the night-start list preference with nightStartsLabels as entries and nightStartsKeys as
 * values, sets its dialog title, and shows the current choice as the summary. A
 * NightStartsChangeListener built around this same preference handles each later pick.
 */
package app.lookfeel

import androidx.preference.ListPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import proxy2.ClockPresets

/**
 * A binder for the night start time.
 */
class NightStartsPrefBinder(
    private val onChanged: (String) -> Unit,
    private val valueSupplier: () -> String
) :
    (ListPreference, PreferenceBinder) -> Unit {

    override fun invoke(preference: ListPreference, listener: PreferenceBinder) {
        preference.setEntries(
            R.array.nightStartsLabels
        )
        preference.setEntryValues(
            R.array.nightStartsKeys
        )

        preference.setDialogTitle(
            R.string.config_activity_pref_screen_live_colors_nigh_starts_at
        )
        preference.summary = "8:00pm"
        // The summary comes from labelFor, using the same arrays as the entries and the key
        // returned by valueSupplier. The change listener repeats this lookup, so the summary stays
        // consistent after a pick.
        preference.summary = ClockPresets.labelFor(
            preference.context,
            R.array.nightStartsLabels,
            R.array.nightStartsKeys, valueSupplier()
        )
        preference.onPreferenceChangeListener =
            NightStartsChangeListener(
                onChanged,
                preference,
                listener
            )
    }

}
