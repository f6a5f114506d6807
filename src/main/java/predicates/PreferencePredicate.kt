package predicates

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import net.garvotec.android.commons.preferences.ColorPreference

/**
 * The merged preference test the first commit names `predicates.PreferencePredicate`, with the
 * kinds its callers use: 12 matches a ColorPreference, 13 an EditTextPreference, any other kind a
 * SwitchPreference (the types PreferenceAction's kinds 0, 1 and 2 cast to).
 */
class PreferencePredicate(private val kind: Int) : (Preference) -> Boolean {

    override fun invoke(preference: Preference): Boolean = when (kind) {
        12 -> preference is ColorPreference
        13 -> preference is EditTextPreference
        else -> preference is SwitchPreference
    }
}
