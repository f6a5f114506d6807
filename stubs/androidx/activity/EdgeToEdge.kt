// Stand-in for androidx.activity's edge-to-edge call (activity 1.8+). The served activity 1.2.4 has
// none, and a newer activity needs androidx.core 1.7+, whose resources aapt 1 can't take. Only what
// the app calls: the window draws behind the system bars, each bar gets its style's scrim and icon
// shade.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.content.res.Configuration
import android.graphics.Color
import androidx.core.view.WindowCompat

private val DefaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
private val DefaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(DefaultLightScrim, DefaultDarkScrim)
) {
    val statusBarIsDark = statusBarStyle.isDark(resources.configuration)
    val navigationBarIsDark = navigationBarStyle.isDark(resources.configuration)
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
    window.navigationBarColor = navigationBarStyle.scrim(navigationBarIsDark)
    WindowCompat.getInsetsController(window, window.decorView)?.run {
        isAppearanceLightStatusBars = !statusBarIsDark
        isAppearanceLightNavigationBars = !navigationBarIsDark
    }
}

/**
 * The look of one system bar: a dark style always has light icons over its scrim; an auto style
 * follows the night mode of the configuration.
 */
class SystemBarStyle private constructor(
    private val lightScrim: Int,
    private val darkScrim: Int,
    private val alwaysDark: Boolean
) {
    internal fun isDark(configuration: Configuration): Boolean =
        alwaysDark || (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    internal fun scrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

    companion object {
        fun auto(lightScrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(lightScrim, darkScrim, false)

        fun dark(scrim: Int): SystemBarStyle = SystemBarStyle(scrim, scrim, true)
    }
}
