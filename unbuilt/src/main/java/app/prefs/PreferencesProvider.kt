/*
 * A factory whose kind picks what invoke returns: kind 0 opens private SharedPreferences named by
 * the source string, and any other kind resolves the DataStore preferences file for a name read
 * from the source object.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import d1.a_2

internal class PreferencesProvider(private val kind: Int, private val context: Context, private val source: Any): () -> Any? {

    override fun invoke(): Any? =
        when(kind) {
            0 -> {
                val context = context as Context
                val prefName = source as String
                context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            }

            else -> {
                val context = context as Context
                val storeName = (source as a_2).a
                context.preferencesDataStoreFile(storeName)
            }
        }

}
