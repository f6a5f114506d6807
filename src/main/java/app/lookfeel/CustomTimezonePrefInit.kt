package app.lookfeel

import androidx.preference.Preference
import collections.PreferenceBinder

/**
 * The "pick time zone" entry: its summary is the stored zone, a click runs [onClick] (the place
 * search).
 */
class CustomTimezonePrefInit(
    private val save: (String) -> Unit,
    private val load: () -> String,
    private val onClick: (Any?) -> Unit
) : (Preference, PreferenceBinder) -> Unit {

    override fun invoke(preference: Preference, binder: PreferenceBinder) {
        preference.summary = load()
        preference.setOnPreferenceClickListener {
            onClick(it)
            true
        }
    }
}
