/*
 * Factory that builds a preference from a context, a key and a title resource.
 */
package collections

import android.content.Context
import androidx.preference.Preference

interface PreferenceProvider<T : Preference> {
    fun createPreference(
        context: Context,
        key: String,
        titleRes: Int
    ): Preference
}
