/*
 * Draws a static mock notification inside a preference row, themed for light or dark mode. The
 * init block sets the row layout, and onBindViewHolder fills that layout on each bind. It picks a
 * background and a single tint color from DarkThemeCheck and applies the tint to both icons and
 * all text views. It also clears the icon image, hides the chart preview and shows the container.
 */
package net.garvotec.android.commons.notifications.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.support.v4.media.session.DarkThemeCheck
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import net.garvotec.android.worldclock.R
import views.setTextAndColor
import viewutils.ViewVisibility.setVisible

/**
 * Preference that renders a notification preview from provided notification parameters.
 */
class NotificationPreviewPreference(context: Context?, attrs: AttributeSet?) :
    Preference(context, attrs) {

    /**
     * The three preview strings are read only in onBindViewHolder, where each one goes into its
     * own text view tinted with the theme color.
     */
    val previewAppName: String = ""

    val previewTitle: String = ""

    val previewLine2: String = ""


    init {
        // This replaces the whole row layout rather than only the widget area, so the preview
        // views are looked up by id in the holder.
        layoutResource = R.layout.preference_notification_preview
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        // A null holder has no views to fill, so returning after the super call leaves the row
        // unbound.
        if (holder == null) return
        // The same DarkThemeCheck.isDarkTheme check chooses this background and the tint below, so the two always
        // match: the dark drawable goes with white, the light one with black.
        holder.findViewById(R.id.container).apply {
            (this as ConstraintLayout).also {
                setBackgroundResource(
                    if (DarkThemeCheck.isDarkTheme(context)) {
                        R.drawable.bg_round_rectangle_dark_theme
                    } else {
                        R.drawable.bg_round_rectangle_light_theme
                    }
                )
            }
        }
        // takeIf yields Color.WHITE when the dark theme check passes and null otherwise, and the
        // elvis operator then falls back to Color.BLACK.
        val previewTintColor = Color.WHITE.takeIf { DarkThemeCheck.isDarkTheme(context) } ?: Color.BLACK

        (holder.findViewById(R.id.notificationPreviewIcon) as ImageView).also { imageView ->
            imageView.setImageDrawable(null)
            imageView.imageTintList = ColorStateList.valueOf(previewTintColor)
        }
        (holder.findViewById(R.id.arrowDownImageView) as ImageView).also { imageView ->
            imageView.imageTintList = ColorStateList.valueOf(previewTintColor)
        }
        holder.setTextAndColor(R.id.notificationPreviewAppName, previewAppName, previewTintColor)
        holder.setTextAndColor(R.id.notificationPreviewTitle, previewTitle, previewTintColor)
        holder.setTextAndColor(R.id.notificationPreviewLine2, previewLine2, previewTintColor)
        // The timestamp slot shows a fixed string resource instead of a real time.
        holder.setTextAndColor(
            R.id.notificationPreviewNow,
            context.getString(R.string.notification_preview_text_now),
            previewTintColor
        )
        // The separator dot is tinted like the text so it stays readable against either
        // background.
        holder.setTextAndColor(R.id.notificationPreviewDot, "•", previewTintColor)

        // The chart preview is hidden on every bind, so this row shows only the text preview.
        holder.findViewById(R.id.chartPreview).apply {
            setVisible(this as ImageView, false)
        }

        // The container is made visible at the end of every bind, after its background and child
        // views are set.
        holder.findViewById(R.id.container).apply {
            setVisible(this, true)
        }
    }
}
