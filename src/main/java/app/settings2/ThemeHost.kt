package app.settings2

import android.view.ContextThemeWrapper

interface ThemeHost {

    fun getThemedContext(): ContextThemeWrapper

    fun getThemeResId(): Int

    fun isDarkTheme(): Boolean

    fun getThemeName(): String

    /**
     * TimezonesUpdateReceiver calls this on each timezones-updated broadcast while the host is
     * still reachable.
     */
    fun refreshUi()

    fun recreateHost()

    fun getPrimaryColor(): Int

    fun getAccentColor(): Int
}
