/*
 * Activity base that applies the app theme and then paints the action bar with the theme's primary
 * color before the superclass onCreate runs. The theme can opt out of the painting through
 * skipActionBarBackgroundHack. Because onCreate is final, every subclass gets this order.
 */
package net.garvotec.android.commons.themes.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import app.utils.ThemeAttributes.resolveContextAttribute
import net.garvotec.android.commons.uilib.UiLibActivity
import net.garvotec.android.worldclock.R
import theme.ThemeManager

/**
 * Extension of activity supporting new theme engine.
 */
abstract class ThemeSupportingActivity : UiLibActivity(true) {


    final override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied first so that the attribute lookups below read it.
        ThemeManager.applyTheme(this, false, false)

        // if style attribute is enabled, skip the hack
        val typedValue = TypedValue()
        if (theme.resolveAttribute(R.attr.skipActionBarBackgroundHack, typedValue, true)) {
            // If the attribute resolves to any type other than boolean, creation stops with an
            // exception that names the attribute id in hex.
            if (typedValue.type != TypedValue.TYPE_INT_BOOLEAN) {
                throw UnsupportedOperationException(
                    String.format(
                        "Unable to resolve attribute 0x%08x",
                        R.attr.skipActionBarBackgroundHack
                    )
                )
            }
            // A true value returns right after super.onCreate and leaves the action bar background
            // untouched. A missing or false attribute falls through to the hack.
            if (typedValue.data != 0) {
                super.onCreate(savedInstanceState)
                return
            }
        }

        // This hack ensures the toolbar is inited with properly colored primary color.
        val ab = supportActionBar
        // Without an action bar there is nothing to color.
        if (ab != null) {
            val themeColor: Int =
                resolveContextAttribute(this, R.attr.colorPrimary)
            ab.setBackgroundDrawable(ColorDrawable(themeColor))
        }
        super.onCreate(savedInstanceState)
    }
}
