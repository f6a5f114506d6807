/*
 * Deletes a named SharedPreferences file and reports whether deletion succeeded.
 */
package app.prefs

import android.content.Context
import h.u_2
import pa.n_2

object SharedPreferencesUtils {

    @n_2
    @u_2
    fun deletePreferences(context: Context, name: String): Boolean =
        context.deleteSharedPreferences(name)

}
