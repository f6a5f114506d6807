/*
 * Builds one androidx Preference per call. The kind fixed at construction picks its class, and the
 * caller's key and title resource are then set on it. The kind is compared against the companion
 * constants 0 to 5. Any other value, such as 6 or -1, falls through to a SeekBarPreference, so a
 * wrong kind raises no error. Each call returns a new instance that is not yet attached, and the
 * caller must add it to a screen.
 */
package app.preferences.factory

import android.content.Context
import androidx.annotation.StringRes
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import collections.PreferenceProvider
import net.garvotec.android.commons.preferences.ColorPreference

/**
 * Factory that creates a [Preference] of the kind given to the constructor;
 * any other kind creates a [SeekBarPreference].
 */
class PreferenceFactory(private val kind: Int) : PreferenceProvider<Preference> {

    override fun createPreference(context: Context, key: String, @StringRes titleRes: Int): Preference {
        return when (kind) {
            CHECK_BOX -> {
                val pref = CheckBoxPreference(context)
                pref.key = key
                pref.setTitle(titleRes)
                pref
            }
            EDIT_TEXT -> {
                val pref = EditTextPreference(context)
                pref.key = key
                pref.setTitle(titleRes)
                pref
            }
            LIST -> {
                val pref = ListPreference(context)
                pref.key = key
                pref.setTitle(titleRes)
                pref
            }
            PREFERENCE -> {
                val pref = Preference(context)
                pref.key = key
                pref.setTitle(titleRes)
                pref
            }
            SWITCH -> {
                val pref = SwitchPreferenceCompat(context, null)
                pref.key = key
                pref.setTitle(titleRes)
                pref
            }
            COLOR -> {
                // ColorPreference and SeekBarPreference get their title as a string resolved from
                // the resource at creation. The other branches pass the resource id to setTitle,
                // and both ways show the same text.
                val pref = ColorPreference(context, null)
                pref.key = key
                pref.title = context.getString(titleRes)
                pref
            }
            else -> {
                val pref = SeekBarPreference(context, null)
                pref.key = key
                pref.title = context.getString(titleRes)
                pref
            }
        }
    }

    companion object {
        const val CHECK_BOX = 0
        const val EDIT_TEXT = 1
        const val LIST = 2
        const val PREFERENCE = 3
        const val SWITCH = 4
        const val COLOR = 5
    }

}
