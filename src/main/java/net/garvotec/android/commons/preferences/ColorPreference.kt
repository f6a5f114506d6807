/*
 * Shows a preference row with a color swatch widget and an optional marker icon over it. setColor
 * stores the color, writes it as the summary and requests a rebind. setMarkerVisible loads the
 * marker drawable from markerIconRes when it is turned on. onBindViewHolder then dims the swatch
 * for disabled rows and, when a marker is present, tints it black or white to contrast with the
 * color.
 */
package net.garvotec.android.commons.preferences

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.PostedTask
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import dimens.dpToPx
import net.garvotec.android.worldclock.R
import prefs.ColorProvider

/**
 * Preference with colour selection preview.
 */
class ColorPreference(context: Context, attributeSet: AttributeSet?) :
    Preference(context, attributeSet), ColorProvider {

    val strokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = 1.dpToPx
            it.color = Color.GRAY
        }

    /**
     * Current swatch color as ARGB. setColor also updates the summary, but a direct write to this
     * field does not.
     */
    @JvmField
    var color = Color.CYAN

    @JvmField
    var markerDrawable: Drawable? = null

    @JvmField
    var markerVisible = false

    /**
     * Set this before setMarkerVisible(true), because the drawable is loaded only during that
     * call.
     */
    @JvmField
    @DrawableRes
    var markerIconRes: Int? = null

    init {
        widgetLayoutResource = R.layout.preference_color
    }

    fun setColor(color: Int) {
        this.color = color
        // Formats all 32 bits as eight hex digits with alpha first, so 0xFF00FFFF becomes
        // #FF00FFFF.
        summary = String.format("#%08X", color)
        // notifyChanged asks the preference framework to rebind, so the swatch and marker tint
        // follow the new color.
        notifyChanged()
    }

    override fun setMarkerVisible(visible: Boolean) {
        markerVisible = visible
        // Hiding keeps the loaded drawable. Showing again with no icon resource leaves any earlier
        // drawable in place.
        if (visible) {
            markerIconRes?.let {
                markerDrawable = ContextCompat.getDrawable(context, it)
            }
        }
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(R.id.colorPreview) as ImageView).also { imageView ->
            imageView.post(PostedTask(27, imageView, this))
            // A disabled row shows its swatch at half opacity.
            if (isEnabled) {
                imageView.alpha = 1f
            } else {
                imageView.alpha = 0.5f
            }
        }

        (holder.findViewById(R.id.marker) as ImageView).also { markerImageView ->
            if (markerVisible && markerDrawable != null) {
                markerImageView.setImageDrawable(markerDrawable)
                // Luminance above 0.5 picks a black tint, otherwise white. For example, cyan has a
                // luminance of about 0.79 and gets black, while a dark blue gets white.
                markerImageView.imageTintList = ColorStateList.valueOf(
                    if (ColorUtils.calculateLuminance(color) > .5) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                )
                markerImageView.visibility = View.VISIBLE
            } else {
                // The marker is GONE when it is switched off or no drawable was ever loaded, so it
                // takes no space.
                markerImageView.visibility = View.GONE
            }
        }
    }
}
