package net.garvotec.android.commons.themes.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.databinding.ViewThemePreviewBinding

/**
 * Visual representation of colors defined in the theme.
 */
class ThemePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val views: ViewThemePreviewBinding

    init {
        // The layout is attached straight to this view, so the binding below can bind to `this`.
        LayoutInflater.from(context).inflate(R.layout.view_theme_preview, this)

        this.views = ViewThemePreviewBinding.bind(this)
    }

    var paid: Boolean = false
        set(value) {
            // INVISIBLE keeps the icon's space, so the layout does not shift between paid and free
            // themes.
            this.views.proOnlyIcon.visibility = if (value) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            field = value
        }

    /**
     * Set primary color as a color int.
     */
    var colorPrimary: Int = 0
        set(value) {
            // The theme name label doubles as the primary color swatch.
            this.views.vtpThemeName.setBackgroundColor(value)
            field = value
        }

    /**
     * Set background color as a color int.
     */
    var colorBackground: Int = 0
        set(value) {
            setBackgroundColor(value)

            // check if this is a dark or light color
            val hsv = FloatArray(3)
            Color.colorToHSV(value, hsv)
            // hsv[2] is brightness in 0..1. White (1.0) gets the framing drawable, and black (0.0)
            // gets none. Resource 0 clears the background.
            if (hsv[2] > 0.5) {
                // color is bright
                views.backgroundFrame.setBackgroundResource(R.drawable.view_theme_preview_frame)
            } else {
                // color is dark
                views.backgroundFrame.setBackgroundResource(0)
            }

            field = value
        }

    /**
     * Set accent color as a color int.
     */
    var colorAccent: Int = 0
        set(value) {
            this.views.vtpColorAcceptPreview.setBackgroundColor(value)
            field = value
        }

    /**
     * Set the theme name label.
     */
    var themeName: String = ""
        set(value) {
            this.views.vtpThemeName.text = value
            field = value
        }
}
