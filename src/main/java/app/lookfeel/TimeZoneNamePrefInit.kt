package app.lookfeel

import androidx.preference.EditTextPreference
import collections.PreferenceBinder

/**
 * The custom time zone name: edited as text, stored through [save], shown as the summary.
 */
class TimeZoneNamePrefInit(
    private val load: () -> String,
    private val save: (String) -> Unit
) : (EditTextPreference, PreferenceBinder) -> Unit {

    override fun invoke(preference: EditTextPreference, binder: PreferenceBinder) {
        preference.text = load()
        preference.summary = load()
        preference.setOnPreferenceChangeListener { changed, newValue ->
            save(newValue as String)
            changed.summary = newValue
            binder.bindValue(changed, newValue)
            true
        }
    }
}
