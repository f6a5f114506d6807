package adapters

import androidx.preference.Preference
import net.garvotec.android.commons.preferences.ColorPreference

/**
 * Refresh action of a colour row, chosen by [kind]. 4: the row shows the stored colour again
 * ([getter]) and its marker while the paid edition ([isPaid]) is not owned.
 */
class PickerFunctionAdapter(
    private val kind: Int,
    private val getter: () -> Int,
    private val isPaid: () -> Boolean
) : (Preference) -> Unit {

    override fun invoke(preference: Preference) {
        when (kind) {
            4 -> {
                val colorPreference = preference as ColorPreference
                colorPreference.setColor(getter())
                colorPreference.setMarkerVisible(!isPaid())
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
