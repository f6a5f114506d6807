/*
 * Declares the app's themes as an ordered list pairing each theme code with its ThemeInfo. The
 * ThemeInfo holds a name resource and four style variants. Callers pick the variant that fits the
 * screen, with or without an action bar and over the wallpaper or not. The flags mark which themes
 * need a purchase.
 */
package theme

import net.garvotec.android.worldclock.R

/**
 * The themes the app ships, by their code (the value stored under pref_key_theme). The light
 * themes are free; the dark ones (theme_dark, theme_black) are paid and premium.
 */
object ThemeDefinitions {

    /**
     * A list of pairs rather than a map keeps the order written here for iteration. The five codes
     * are distinct. Each ThemeInfo takes its styles in the order base, NoActionBar, Wallpaper,
     * Wallpaper NoActionBar. The first three themes omit isPaid and isPremium and so use
     * ThemeInfo's defaults.
     */
    val themes: List<Pair<String, ThemeInfo>> = listOf(
        "theme_light_blue_gray" to ThemeInfo(
            R.string.theme_name_light_blue_gray, R.style.Theme_WorldClock_LightBlueGray,
            R.style.Theme_WorldClock_LightBlueGray_NoActionBar, R.style.Theme_WorldClock_LightBlueGray_Wallpaper,
            R.style.Theme_WorldClock_LightBlueGray_Wallpaper_NoActionBar
        ),
        "theme_default" to ThemeInfo(
            R.string.theme_name_default, R.style.Theme_WorldClock_Default,
            R.style.Theme_WorldClock_Default_NoActionBar, R.style.Theme_WorldClock_Default_Wallpaper,
            R.style.Theme_WorldClock_Default_Wallpaper_NoActionBar
        ),
        "theme_default_light" to ThemeInfo(
            R.string.theme_name_default_light, R.style.Theme_WorldClock_DefaultLight,
            R.style.Theme_WorldClock_DefaultLight_NoActionBar, R.style.Theme_WorldClock_DefaultLight_Wallpaper,
            R.style.Theme_WorldClock_DefaultLight_Wallpaper_NoActionBar
        ),
        "theme_dark" to ThemeInfo(
            R.string.theme_name_dark, R.style.Theme_WorldClock_Dark,
            R.style.Theme_WorldClock_Dark_NoActionBar, R.style.Theme_WorldClock_Dark_Wallpaper,
            R.style.Theme_WorldClock_Dark_Wallpaper_NoActionBar,
            isPaid = true, isPremium = true
        ),
        "theme_black" to ThemeInfo(
            R.string.theme_name_black, R.style.Theme_WorldClock_Black,
            R.style.Theme_WorldClock_Black_NoActionBar, R.style.Theme_WorldClock_Black_Wallpaper,
            R.style.Theme_WorldClock_Black_Wallpaper_NoActionBar,
            isPaid = true, isPremium = true
        ),
    )
}
