package theme

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * One app theme: its name and the style of each variant ThemeManager picks from.
 */
data class ThemeInfo(
    @StringRes val nameRes: Int,
    @StyleRes val themeResId: Int,
    @StyleRes val noActionBarThemeResId: Int,
    @StyleRes val wallpaperThemeResId: Int,
    @StyleRes val wallpaperNoActionBarThemeResId: Int,
    val isPaid: Boolean = false,
    val isPremium: Boolean = false,
    val isDark: Boolean = false,
    val textShadowSupported: Boolean = true,
    val minSdkVersion: Int = 1,
) {
    /** The style previewed in the theme list. */
    val styleRes: Int
        get() = themeResId
}
