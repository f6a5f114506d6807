/*
 * Sets up the background-image list: choices come from two parallel resource arrays, the summary
 * shows the current choice, and changes go through a BackgroundChangeListener with changeHandler
 * and the binder.
 */
package app.lookfeel

import androidx.preference.ListPreference
import collections.PreferenceBinder
import net.garvotec.android.worldclock.R
import proxy2.ClockPresets
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

internal class BackgroundPreferenceSetup(
    private val valueSupplier: KFunction0<String>,
    private val changeHandler: KFunction1<String, Unit>
) : (ListPreference, PreferenceBinder) -> Unit {

    override fun invoke(preference: ListPreference, callback: PreferenceBinder) {
        // Entries and entry values pair by index, so both arrays need the same length and order.
        preference.setEntries(R.array.backgroundNames)
        preference.setEntryValues(R.array.backgroundKeys)
        preference.setDialogTitle(R.string.config_activity_look_n_feel_pref_background_image)
        val context = preference.context

        // valueSupplier is read only here, at setup time.
        preference.setSummary(
            ClockPresets.findEntryForValue(
                context,
                R.array.backgroundNames,
                R.array.backgroundKeys,
                valueSupplier()
            )
        )
        preference.setOnPreferenceChangeListener(
            BackgroundChangeListener(changeHandler, preference, callback)
        )
    }
}
