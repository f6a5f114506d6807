package android.support.v4.media.session

import android.content.Context
import theme.ThemeManager

/**
 * The merged helper class the first commit names `android.support.v4.media.session.h_2`; only the
 * members its built callers use: isDarkTheme, the dark-theme check, and the bare r0, Y and Q that unreached
 * branches of the merged androidx/activity/DeferredTaskRunnable.kt (case 4), androidx/webkit/internal/NoDataViewBinding.kt
 * (toString) and app/compat2/CompatUtils.kt (okhttp 4 TLS version lookup) name.
 */
object DarkThemeCheck {

    /** Whether the app theme chosen in the settings is a dark one. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = ThemeManager.getSelectedTheme(context).isDark

    @JvmStatic
    fun r0(text: String): String = text

    @JvmStatic
    fun Y(value: Any?, property: Any?): Any? = null

    @JvmStatic
    external fun Q(javaName: String): ci.n0_2
}
