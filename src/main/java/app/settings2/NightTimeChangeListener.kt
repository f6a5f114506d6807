/*
 * Handles changes to the night start and night end list preferences. It writes the chosen string
 * to WorldClockPrefs under the matching key and shows its label as the preference summary. The two
 * public constructors differ only in argument order, and that order sets kind.
 */
package app.settings2

import androidx.preference.ListPreference
import androidx.preference.Preference
import app.labels.LabelLookup
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.fragments.GlobalPreferencesFragment
import settings.WorldClockPrefs

/**
 * Kind 0 stores the night start, any other kind the night end.
 */
class NightTimeChangeListener private constructor(
    val kind: Int,
    val preferenceStore: WorldClockPrefs,
    val listPreference: ListPreference,
    val fragment: GlobalPreferencesFragment
) : Preference.OnPreferenceChangeListener {

    /**
     * List before fragment selects kind 1, the night end.
     */
    constructor(
        preferenceStore: WorldClockPrefs,
        listPreference: ListPreference,
        fragment: GlobalPreferencesFragment
    ) : this(1, preferenceStore, listPreference, fragment)

    /**
     * Fragment before list selects kind 0, the night start.
     */
    constructor(
        preferenceStore: WorldClockPrefs,
        fragment: GlobalPreferencesFragment,
        listPreference: ListPreference
    ) : this(0, preferenceStore, listPreference, fragment)

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            0 -> {
                // A non-String value throws ClassCastException here.
                newValue as String
                preferenceStore.putString(
                    "nigh.starts.at",
                    newValue
                )
                // The label is found by matching the value in nightStartsKeys and taking the entry
                // at the same position in nightStartsLabels.
                listPreference.summary = LabelLookup.findLabel(
                    newValue,
                    fragment.resources,
                    R.array.nightStartsKeys,
                    R.array.nightStartsLabels
                )
            }

            else -> {
                newValue as String
                preferenceStore.putString(
                    "night.ends.at",
                    newValue
                )
                listPreference.summary = LabelLookup.findLabel(
                    newValue,
                    fragment.resources,
                    R.array.nightEndsKeys,
                    R.array.nightEndsLabels
                )
            }
        }

        // Returning true accepts the change, so the list preference also keeps the new value.
        return true
    }
}
