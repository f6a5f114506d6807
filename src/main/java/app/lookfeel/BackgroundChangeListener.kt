/*
 * Handles a new background choice. The key goes to onSelected, the summary is rebuilt by
 * ClockPresets.labelFor from the backgroundNames and backgroundKeys arrays, and the binder is
 * notified last.
 */
package app.lookfeel

import androidx.preference.ListPreference
import androidx.preference.Preference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import proxy2.ClockPresets

class BackgroundChangeListener(
    private val onSelected: (String) -> Unit,
    val preference: ListPreference,
    private val listener: PreferenceBinder
) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        onSelected(newValue as String)
        // This works on the ListPreference given to the constructor, not on the parameter passed
        // in.
        this.preference.setSummary(
            ClockPresets.labelFor(
                this.preference.context,
                R.array.backgroundNames,
                R.array.backgroundKeys,
                newValue
            )
        )
        listener.bindValue(this.preference, newValue)
        return true
    }
}
