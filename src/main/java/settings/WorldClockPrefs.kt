package settings

import android.content.Context
import net.garvotec.android.worldclock.utils.ConfigHelper

/**
 * The settings of one widget (or, with id -1, of the app) under the names the current code uses;
 * keys and defaults are ConfigHelper's.
 */
class WorldClockPrefs(context: Context, appWidgetId: Int) : ConfigHelper(context, appWidgetId) {

    companion object {
        @JvmStatic
        fun create(context: Context, appWidgetId: Int) = WorldClockPrefs(context, appWidgetId)
    }

    fun getBoolean2(key: String, defaultValue: Boolean) = getBoolean(key, defaultValue)

    fun getString2(key: String, defaultValue: String?) = getString(key, defaultValue)

    fun getColor(colorCode: String) = loadColor(colorCode)

    fun use24HoursFormat() = load24HoursFormat()

    fun getTimeZone(): String = loadTimezone()

    fun getTimeZoneName(): String = loadTimezoneName()

    fun shouldDisplayDate() = loadDisplayDate()

    fun shouldDisplayTimeZone() = loadDisplayTimeZone()

    fun isLiveBackgroundEnabled() = loadEnableLiveBackgrounds()

    fun getNightStartsAt(): String = loadNightStartsAt()

    fun getNightEndsAt(): String = loadNightEndsAt()
}
