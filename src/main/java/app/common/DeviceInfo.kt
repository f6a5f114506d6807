package app.common

import android.content.Context
import java.util.UUID

/**
 * Identifies this installation of the app.
 */
object DeviceInfo {

    /**
     * A random id made on first use and kept in the app's preferences, so it stays the same until
     * the app's data is cleared.
     */
    @JvmStatic
    fun getUserId(context: Context): String {
        val prefs = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE)
        return prefs.getString("userId", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("userId", it).apply()
        }
    }
}
