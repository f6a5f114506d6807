/*
 * Handles a new night-start choice. The key goes to onSelected, the summary is rebuilt by
 * ClockPresets.labelFor from nightStartsLabels and nightStartsKeys, and the binder is notified
 * last.
 */
package app.lookfeel

import androidx.preference.ListPreference
import androidx.preference.Preference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import proxy2.ClockPresets

class NightStartsChangeListener(
    private val onSelected: (String) -> Unit,
    val preference: ListPreference,
    private val listener: PreferenceBinder
) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        onSelected(newValue as String)
        this.preference.setSummary(
            ClockPresets.labelFor(
                this.preference.context,
                R.array.nightStartsLabels,
                R.array.nightStartsKeys,
                newValue
            )
        )
        // This passes the preference held by the listener, which is the one NightStartsPrefBinder
        // wires it to.
        listener.bindValue(this.preference, newValue)
        return true
    }
}
