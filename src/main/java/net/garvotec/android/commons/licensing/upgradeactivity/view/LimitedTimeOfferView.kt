/*
 * Renders a limited-time offer card with a badge, crossed-out and new prices, a buy button and a
 * sentence describing the discount. The constructor inflates the layout and collects the required
 * children into an OfferViews holder. It then styles the background, badge, button and texts from
 * styled attributes, using fixed fallback colors. Afterwards, callers set public properties.
 * discountPct, discountedProductLabelResId and offerValidUntil each rebuild the offer sentence
 * through updateSpecialOfferText. The two price properties write their text and toggle
 * views.secondary, and onBuyNowClicked installs the button listener. Because views is assigned in
 * the constructor body, the editor-preview values are set only after it exists.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.licensing.OfferViews
import app.utils.AndroidLogger
import app.view.attrs.ViewAttrs
import com.google.android.material.button.MaterialButton
import common.ViewLookup
import java.util.Calendar
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import net.garvotec.android.worldclock.R

class LimitedTimeOfferView : ConstraintLayout {

    private val views: OfferViews

    /**
     * Every assignment rebuilds the whole offer sentence from the current values of all three
     * sentence properties.
     */
    var discountPct: Int = 0
        set(value) {
            field = value
            updateSpecialOfferText()
        }

    /**
     * Both price setters write the visibility of views.secondary, so whichever price is assigned
     * last decides. For example, a blank discountedPrice followed by originalPrice "10 USD" leaves
     * it visible.
     */
    var discountedPrice: String = ""
        set(value) {
            field = value
            with(views.tertiary as TextView) {
                text = value
            }
            views.secondary.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

    var discountedProductLabelResId: Int = R.string.sku_platinum_edition_title
        set(value) {
            field = value
            updateSpecialOfferText()
        }

    /**
     * Until a caller sets this, the sentence shows the 1970-01-01 default.
     */
    var offerValidUntil: LocalDate = LocalDate(1970, 1, 1)
        set(value) {
            field = value
            updateSpecialOfferText()
        }

    /**
     * The listener captures the value given at assignment; assigning null leaves a listener that
     * does nothing.
     */
    var onBuyNowClicked: (() -> Unit)? = null
        set(value) {
            field = value
            with(views.primary as MaterialButton) {
                setOnClickListener { value?.invoke() }
            }
        }

    var originalPrice: String = ""
        set(value) {
            field = value
            with(views.quaternary as TextView) {
                text = value
            }
            views.secondary.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

    /**
     * Attributes resolve from XML, then the limitedTimeOfferViewStyle theme attribute, then the
     * Widget_Licensing_LimitedTimeOfferView style.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
            super(context, attrs, R.attr.limitedTimeOfferViewStyle, R.style.Widget_Licensing_LimitedTimeOfferView) {
        LayoutInflater.from(context).inflate(R.layout.view_limited_time_offer, this)

        // Finds an inflated child view, failing when the layout does not contain it
        fun <T : View> requireView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findChildViewById(this, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }

        val buyNowButton = requireView<MaterialButton>(R.id.btnBuyNow)
        val priceIsKnownGroup = requireView<Group>(R.id.priceIsKnownGroup)
        val rootContainer = requireView<ConstraintLayout>(R.id.rootContainer)
        val newPriceView = requireView<TextView>(R.id.tvNewPrice)
        val originalPriceView = requireView<TextView>(R.id.tvOriginalPrice)
        val spacerView = requireView<ImageView>(R.id.tvSpacer)
        val specialOfferBadgeView = requireView<TextView>(R.id.tvSpecialOfferBadge)
        // This label is only checked for presence here; setSubtitle finds it again by ID.
        requireView<TextView>(R.id.tvSpecialOfferLabel)
        val specialOfferTextView = requireView<TextView>(R.id.viewSpecialOfferText)
        views = OfferViews(
            this, buyNowButton, priceIsKnownGroup, rootContainer, newPriceView,
            originalPriceView, spacerView, specialOfferBadgeView, specialOfferTextView
        )

        // Fallback colors as signed ARGB ints, each used only when the style supplies no value for
        // its index.
        val OPSLightWhiteBackgroundColor = -1035
        val OPSLightRedBorderColor = -13184
        val OPSLightRedRippleColor = 551964928
        val OPSLightSpecialOfferRedBadgeColor = -1683200
        val OPSLightSpecialOfferWhiteTextColor = -1
        val OPSLightRedActionColor = -1683200
        val OPSLightWhiteTextColor = -1
        val OPSLightRedTextColor = -1683200
        val OPSLightGreyStrikethroughTextColor = -9079435
        val OPSLightRedIconTintColor = -1683200
        val OPSLightBlackTextColor = -14606047
        val a = context.obtainStyledAttributes(
            attrs, ViewAttrs.listAttrs,
            R.attr.limitedTimeOfferViewStyle, R.style.Widget_Licensing_LimitedTimeOfferView
        )
        val backgroundColor = a.getColor(
            1,
            OPSLightWhiteBackgroundColor
        )
        val borderColor = a.getColor(
            6,
            OPSLightRedBorderColor
        )
        val rippleColor = a.getColor(
            12,
            OPSLightRedRippleColor
        )
        val specialOfferBadgeColor = a.getColor(
            2,
            OPSLightSpecialOfferRedBadgeColor
        )
        val specialOfferBadgeTextColor = a.getColor(
            5,
            OPSLightSpecialOfferWhiteTextColor
        )
        val buyNowButtonColor = a.getColor(
            7,
            OPSLightRedActionColor
        )
        val buyNowButtonTextColor = a.getColor(
            8,
            OPSLightWhiteTextColor
        )
        val newPriceTextColor = a.getColor(
            10,
            OPSLightRedTextColor
        )
        val originalPriceTextColor = a.getColor(
            11,
            OPSLightGreyStrikethroughTextColor
        )
        val limitedTimeOfferIconTintColor = a.getColor(
            0,
            OPSLightRedIconTintColor
        )
        val offerTextColor = a.getColor(
            9,
            OPSLightBlackTextColor
        )
        // These strings are null when unset, which the badge text below handles.
        val specialOfferLabelBadgePrefix = a.getString(
            3
        )
        val specialOfferLabel = a.getString(
            4
        )
        a.recycle()
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.setColor(backgroundColor)
        // Sizes are in dp and converted with the screen density, then truncated to whole pixels.
        // At density 2.75, the 2 dp stroke becomes 5 px.
        background.setStroke((2 * context.resources.displayMetrics.density).toInt(), borderColor)
        // For example, at density 2.75 the radius is 33 px, and at 1.5 it is 18 px.
        background.cornerRadius = (12 * context.resources.displayMetrics.density).toInt().toFloat()
        // No mask is given, so the ripple is bounded by the rounded content drawable.
        rootContainer.background = RippleDrawable(ColorStateList.valueOf(rippleColor), background, null)
        val d = GradientDrawable()
        d.shape = GradientDrawable.RECTANGLE
        d.setColor(specialOfferBadgeColor)
        d.cornerRadius = (16 * context.resources.displayMetrics.density).toInt().toFloat()
        with(specialOfferBadgeView) {
            this.background = d
            setTextColor(specialOfferBadgeTextColor)
        }


        with(views.primary as MaterialButton) {
            backgroundTintList = ColorStateList.valueOf(buyNowButtonColor)
            setTextColor(buyNowButtonTextColor)
        }

        with(views.tertiary as TextView) {
            setTextColor(newPriceTextColor)
        }

        with(views.quaternary as TextView) {
            setTextColor(originalPriceTextColor)
        }

        spacerView.imageTintList = ColorStateList.valueOf(limitedTimeOfferIconTintColor)

        with(views.extra as TextView) {
            setTextColor(offerTextColor)
        }

        // The badge joins prefix and label with a space, so "NEW" and "Offer" become "NEW Offer".
        // An empty or missing prefix leaves just the label, which defaults to the
        // view_special_offer_title string.
        val badgePrefix = specialOfferLabelBadgePrefix ?: ""
        val badgeText = specialOfferLabel ?: context.getString(R.string.view_special_offer_title)
        with(specialOfferBadgeView) {
            text = if (badgePrefix.isNotEmpty()) {
                "$badgePrefix $badgeText"
            } else {
                badgeText
            }
        }
        with(views.quaternary as TextView) {
            // The flag is ORed in, so the price field's other paint flags are kept.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // These assignments go through the property setters, so the preview exercises the same
        // text and visibility logic as runtime.
        if (isInEditMode) {
            // just for preview
            originalPrice = "10 USD"
            discountedPrice = "5 USD"
            discountPct = 50
            offerValidUntil = (Calendar.getInstance().also {
                it.add(Calendar.DAY_OF_YEAR, 1)
            }.let {
                // Calendar months are zero-based, hence +1 for LocalDate; the result is tomorrow's
                // date.
                LocalDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
            })
        }
    }


    /**
     * The offer's title, shown in the badge in place of its styled label.
     */
    fun setTitle(title: String) {
        (views.badge as TextView).text = title
    }

    /**
     * The line below the badge.
     */
    fun setSubtitle(subtitle: String) {
        findViewById<TextView>(R.id.tvSpecialOfferLabel).text = subtitle
    }

    /**
     * Builds the sentence from the product label, the percentage and the date. The date is turned
     * into epoch millis at the start of that day in the device's time zone and then formatted in
     * the locale's long date style. The result is logged at debug level before it is shown.
     */
    private fun updateSpecialOfferText() {
        with(context) {
            val text = getString(
                R.string.view_special_offer_text,
                getString(discountedProductLabelResId),
                discountPct,
                DateFormat.getLongDateFormat(context).format(offerValidUntil.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds())
            )
            AndroidLogger.debug(
                "Text is %s, created from %s, %d, %s",
                text,
                discountedProductLabelResId,
                discountPct,
                offerValidUntil
            )
            (views.extra as TextView).text = text
        }
    }
}
