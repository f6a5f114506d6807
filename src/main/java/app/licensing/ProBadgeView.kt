/*
 * Builds a clickable rounded badge by inflating a layout into this ConstraintLayout and painting
 * its tvBadge TextView with a GradientDrawable, taking fill color, text color, label and icon from
 * the ProBadgeView style attributes. The label is an optional icon string plus the badge text.
 * Each setter stores its value and then calls updateBadgeText, which rebuilds the label from both
 * fields. The handler in onBadgeClicked is looked up at click time, so it can be replaced later.
 */
package app.licensing

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import holder.TwoStageRate
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R

/**
 * A small rounded badge view showing "PRO" as text.
 * Has customizable badge color, text color, text and an icon.
 */
class ProBadgeView(context: EdgeToEdgeSupportingThemeActivity) :
    ConstraintLayout(context, null, R.attr.proBadgeViewStyle, R.style.Widget_Licensing_ProBadgeView) {

    /**
     * Default label, kept when the style sets no text attribute.
     */
    private var badgeText: String = "PRO"

    private var badgeIcon: String? = null

    /**
     * Each assignment installs a click listener on the view that the setter casts from
     * viewHolder's first element. That listener reads this property only when clicked, so setting
     * null leaves a listener that does nothing.
     */
    var onBadgeClicked: (() -> Unit)? = null
        set(value) {
            field = value
            (viewHolder.first as ProBadgeView).setOnClickListener {
                onBadgeClicked?.invoke()
            }
        }

    private val viewHolder: TwoStageRate

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_pro_badge_licensinglib, this)

        val target = findViewById<TextView>(R.id.tvBadge)
        // Without tvBadge the badge cannot be drawn, so a missing view fails construction with the
        // view's resource name in the message.
        if (target == null) {
            val resourceName: String = resources.getResourceName(R.id.tvBadge)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            viewHolder = TwoStageRate(7, this, target)
            badgeText = "PRO"

            val a = context.obtainStyledAttributes(
                null, R.styleable.ProBadgeView,
                R.attr.proBadgeViewStyle, R.style.Widget_Licensing_ProBadgeView
            )
            // The indices are positions in R.styleable.ProBadgeView, not attribute IDs.
            val badgeColor = a.getColor(0, -0x19af00)
            val textColor = a.getColor(3, -0x1)
            val badgeText = a.getString(2)
            // A null string means the attribute is unset, so the default label stays.
            this.badgeText = badgeText ?: this.badgeText
            badgeIcon = a.getString(1)
            a.recycle()

            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE

            shape.setColor(badgeColor)
            // Corner radius is 16 dp truncated to whole pixels, so at density 2.625 it is 16 ×
            // 2.625 = 42.0.
            shape.setCornerRadius((16 * resources.displayMetrics.density).toInt().toFloat())

            target.background = shape
            target.setTextColor(textColor)

            updateBadgeText()

            isClickable = true
            isFocusable = true
        }
    }

    fun updateBadgeText() {
        var badgeIcon: String?

        badgeIcon = this.badgeIcon
        if (badgeIcon == null) {
            badgeIcon = ""
        }

        // A null or empty icon yields the text alone; otherwise icon and text are joined by one
        // space, so icon "*" with text "PRO" shows "* PRO".
        val text = if (badgeIcon.length > 0) "$badgeIcon ${badgeText}" else badgeText
        (viewHolder.second as TextView).setText(text)
    }

    fun setBadgeIcon(badgeIcon: String?) {
        this.badgeIcon = badgeIcon
        updateBadgeText()
    }

    fun setBadgeText(text: String) {
        badgeText = text
        updateBadgeText()
    }

    fun setVisible(visible: Boolean) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
