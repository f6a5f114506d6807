/*
 * Keeps a registry of themes by code and applies the one chosen in preferences. Themes must be
 * registered through registerThemes before any lookup, because getSelectedTheme throws for a code
 * that is not in the map, and both applyTheme and getThemeContext go through that lookup.
 * applyTheme then picks a variant of the selected theme from the wallpaper and action-bar flags,
 * while getThemeContext always uses the base theme.
 */
package theme

import android.app.Activity
import android.content.Context
import android.os.Build
import app.prefs2.PreferenceRegistry
import app.utils.AndroidLogger

object ThemeManager {

    @JvmStatic
    fun getSelectedTheme(context: Context): ThemeInfo {
        val themeNo = PreferenceRegistry.theme
        AndroidLogger.debug("Using theme with code %s", themeNo)
        // There is no fallback: a stored code with no registered entry makes this method, and
        // every caller of it, throw.
        return themes[themeNo]
                ?: throw UnsupportedOperationException("Unable to find theme with code $themeNo")
    }

    @JvmStatic
    fun applyTheme(activity: Activity, useWallpaper: Boolean, noActionBar: Boolean) {
        val themeInfo = getSelectedTheme(activity)
        var resId = themeInfo.themeResId
        val wallpaperThemeResId = themeInfo.wallpaperThemeResId
        val wallpaperNoActionBarThemeResId = themeInfo.wallpaperNoActionBarThemeResId
        // With wallpaper, a variant id of 0 means the theme has no such variant, so the base
        // themeResId is kept. For example, noActionBar with wallpaperNoActionBarThemeResId 0 still
        // applies themeResId.
        if (useWallpaper) {
            if (noActionBar) {
                if (wallpaperNoActionBarThemeResId != 0) {
                    AndroidLogger.debug("Returning Wallpaper/NoActionBar theme")
                    resId = wallpaperNoActionBarThemeResId
                } else {
                    AndroidLogger.debug("Returning theme %d", resId)
                }
            } else {
                if (wallpaperThemeResId != 0) {
                    AndroidLogger.debug("Returning Wallpaper theme")
                    resId = wallpaperThemeResId
                } else {
                    AndroidLogger.debug("Returning theme %d", resId)
                }
            }
        } else {
            if (noActionBar) {
                AndroidLogger.debug("Returning NoActionBar theme")
                resId = themeInfo.noActionBarThemeResId
            } else {
                AndroidLogger.debug("Returning theme %d", resId)
            }
        }
        // setTheme only affects views inflated after it, so this must run before the activity
        // builds its layout.
        activity.setTheme(resId)
    }

    val availableThemes: Map<String, ThemeInfo>
        get() = themes.filter {
            it.value.minSdkVersion <= Build.VERSION.SDK_INT
        }

    /**
     * Replaces the registered themes with the given ones, in the given order.
     */
    @JvmStatic
    fun registerThemes(vararg definitions: Pair<String, ThemeInfo>) {
        // Clearing first means a later call replaces the earlier registrations rather than merging
        // with them. A repeated code keeps its first position but takes the last ThemeInfo given.
        themes.clear()
        definitions.forEach { (code, info) -> themes[code] = info }
    }

    // themes by their code
    @JvmField
    val themes = LinkedHashMap<String, ThemeInfo>()

    /**
     * Uses only the base themeResId, ignoring the wallpaper and action-bar variants.
     */
    @JvmStatic
    fun getThemeContext(context: Context): androidx.appcompat.view.ContextThemeWrapper =
            androidx.appcompat.view.ContextThemeWrapper(
                    context,
                    getSelectedTheme(context).themeResId
            )
}
