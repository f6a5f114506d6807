package android.support.v4.media.session

import android.content.Context
import theme.ThemeManager

/**
 * The merged helper class the first commit names `android.support.v4.media.session.h_2`; only the
 * member its built callers use: c0, the dark-theme check.
 */
object h_2 {

    /** Whether the app theme chosen in the settings is a dark one. */
    @JvmStatic
    fun c0(context: Context): Boolean = ThemeManager.getSelectedTheme(context).isDark
}
