package colorprefs

import androidx.preference.Preference
import collections.PreferenceBinder
import net.garvotec.android.commons.preferences.ColorPreference

/**
 * Binds a colour row: it shows the stored colour ([getter]), a click opens the colour picker
 * ([colorPicker]), and a colour the picker returns is stored ([setter]) and shown. Without the
 * paid edition ([isPaid]) the row carries its marker.
 */
class ColorPreferenceSpec(
    private val getter: () -> Int,
    private val colorPicker: (ColorPreference) -> Unit,
    private val setter: (Int) -> Unit,
    private val isPaid: () -> Boolean
) : (ColorPreference, PreferenceBinder) -> Unit {

    override fun invoke(preference: ColorPreference, binder: PreferenceBinder) {
        preference.setColor(getter())
        preference.setMarkerVisible(!isPaid())
        preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            colorPicker(preference)
            true
        }
        preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val color = newValue as Int
            setter(color)
            preference.setColor(color)
            binder.bindValue(preference, color)
            true
        }
    }
}
