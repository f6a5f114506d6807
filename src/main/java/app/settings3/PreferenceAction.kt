/*
 * Callable that forEachPreference applies to a matching leaf preference, with kind choosing the
 * preference type. Kind 0 treats it as a ColorPreference, kind 1 as an EditTextPreference, and any
 * other value as a SwitchPreference. Each branch finds the preference again by key on the
 * fragment, then reads the fragment's store and theme id.
 */
package app.settings3

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import net.garvotec.android.commons.preferences.ColorPreference

class PreferenceAction(
    val fragment: BaseSettingsFragment,
    val kind: Int
) : (Preference) -> Unit {
    /**
     * Each cast throws ClassCastException if the predicate let through another type, so each kind
     * must be paired with a predicate that accepts only that type.
     */
    override fun invoke(preference: Preference) {
        when (kind) {
            0 -> {
                val colorPreference = preference as ColorPreference
                // findPreferenceOrThrow throws UnsupportedOperationException if the key is absent
                // from the fragment's screen.
                val pref = fragment.findPreferenceOrThrow(colorPreference.key) as ColorPreference
                val store = fragment.preferenceStore
                val colorResId = fragment.themeResId
                // Reading the store fails: its shared preferences are not initialized.
                throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
            }
            1 -> {
                val editTextPreference = preference as EditTextPreference
                val pref = fragment.findPreferenceOrThrow(editTextPreference.key) as EditTextPreference
                val store = fragment.preferenceStore
                val colorResId = fragment.themeResId
                // Reading the store fails: its shared preferences are not initialized.
                throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
            }
            else -> {
                val switchPreference = preference as SwitchPreference
                val pref = fragment.findPreferenceOrThrow(switchPreference.key) as SwitchPreference
                val store = fragment.preferenceStore
                val colorResId = fragment.themeResId
                // Reading the store fails: its shared preferences are not initialized.
                throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
            }
        }
    }
}
