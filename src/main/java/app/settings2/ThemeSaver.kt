/*
 * Keeps the ordered zone list as one newline-joined string. Every read splits the stored value
 * again, so timezones and timezoneIds() each return a new array.
 */
package app.settings2

import android.app.Activity
import android.content.Context

/**
 * The saved time zones of the time-zone tabs, kept in order as "zoneId<TAB>cityName" entries in
 * SharedPreferences.
 */
class ThemeSaver private constructor(val context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val timezones: Array<String>
        get() = loadTimezones()

    fun timezoneIds(): Array<String> = loadTimezones()

    fun loadTimezones(): Array<String> {
        val stored = prefs.getString(KEY_TIMEZONES, null)
        // A missing or empty value gives no entries. Saving an empty list stores an empty string,
        // which reads back as none. Entries must not contain a newline.
        return if (stored.isNullOrEmpty()) emptyArray() else stored.split('\n').toTypedArray()
    }

    fun saveTimezones(timezones: List<String>) {
        prefs.edit().putString(KEY_TIMEZONES, timezones.joinToString("\n")).apply()
    }

    companion object {
        private const val PREFS_NAME = "MyTimezones"
        private const val KEY_TIMEZONES = "timezones"

        @JvmStatic
        fun get(context: Context): ThemeSaver = ThemeSaver(context.applicationContext)

        @JvmStatic
        fun getInstance(activity: Activity?): ThemeSaver = get(requireNotNull(activity) { "No activity" })
    }
}
