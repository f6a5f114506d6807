/*
 * Builds a purchase card for one in-app product. The constructor inflates a layout, gathers its
 * children into a ProductViewBinding, and then reads styled attributes. Those attributes fill the
 * title, icon, badge, features or description, button and note texts, and they build
 * GradientDrawable backgrounds. The sku attribute is required, and the owned label is kept in a
 * field for setOwned to use later. After construction the host pushes state through setPrice,
 * setOwned and setEnabled, and clicks on the purchase button go to the listener given to
 * setOnClickListener, with this view as the source.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.view.attrs.ViewAttrs
import com.google.android.datatransport.runtime.ProductViewBinding
import app.offers2.DynamicLabelLayout
import net.garvotec.android.worldclock.R
import views.ViewFinder

/**
 * In-app purchase product view styled through theme attributes.
 * 
 * Features:
 * - **Text**: Separate text appearances for title, description, price, one-time purchase note and badges
 * - **Button**: Customizable purchase button text
 * - **Icon**: Optional icon text shown before the title
 * - **Card**: Border color, width, alpha and corner radius
 * - **Features**: Bullet points from a string array with their own styling and background
 * - **Badge**: Single or two-part badge text with background and text color
 */
class ModernInAppProductView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), DynamicLabelLayout {

    // Bound views: a badgeTv, b descriptionTv, c featuresContainer, d iconTv, e oneTimePurchaseNoteTv,
    // f ownedBadgeTv, g priceTv, h purchaseBtn, i root, j titleTv
    private lateinit var binding: ProductViewBinding

    /**
     * Required: it is filled from the styled attributes in init, and a missing value throws there,
     * so construction does not complete.
     */
    override lateinit var sku: String

    /**
     * Read once from the attributes before any badge is set. Changing it later only affects later
     * setBadge or setBadgeFromParts calls, not a badge already on screen.
     */
    var badgeEnabled: Boolean = true  // Controls whether badges are displayed

    /**
     * Overwritten in init by the attribute value (or the same default) and read by setOwned, which
     * prefixes it with a check mark.
     */
    private var ownedText: String = "Owned"

    init {
        orientation = VERTICAL
        
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this layout's single child and can be cast to LinearLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_modern_in_app_product, this, false)
        addView(view)
        // Each lookup goes through requireChild, so a layout missing any of these ids fails
        // construction with that id's resource name in the message.
        val badgeTv: TextView = requireChild(view, R.id.badgeTv)
        val descriptionTv: TextView = requireChild(view, R.id.descriptionTv)
        val featuresContainer: LinearLayout = requireChild(view, R.id.featuresContainer)
        val iconTv: TextView = requireChild(view, R.id.iconTv)
        val oneTimePurchaseNoteTv: TextView = requireChild(view, R.id.oneTimePurchaseNoteTv)
        val ownedBadgeTv: TextView = requireChild(view, R.id.ownedBadgeTv)
        val priceTv: TextView = requireChild(view, R.id.priceTv)
        val purchaseBtn: Button = requireChild(view, R.id.purchaseBtn)
        // The layout's root is the card whose background is replaced when a stroke width is set.
        val root = view as LinearLayout
        val titleTv: TextView = requireChild(view, R.id.titleTv)
        binding = ProductViewBinding()
        binding.a = badgeTv
        binding.b = descriptionTv
        binding.c = featuresContainer
        binding.d = iconTv
        binding.e = oneTimePurchaseNoteTv
        binding.f = ownedBadgeTv
        binding.g = priceTv
        binding.h = purchaseBtn
        binding.i = root
        binding.j = titleTv

        // Values resolve from the XML attributes first, then from the style named by the theme
        // attribute modernInAppProductDisplayStyle, and last from the default widget style. The
        // numeric indices below are positions in ViewAttrs.MODERN_IN_APP_PRODUCT_VIEW.
        context.theme.obtainStyledAttributes(
                attrs,
                ViewAttrs.MODERN_IN_APP_PRODUCT_VIEW,
                R.attr.modernInAppProductDisplayStyle,
                R.style.Widget_Licensing_ModernInAppProductDisplay
        ).apply {
            // The finally block recycles the TypedArray even when the sku check throws.
            try {
                sku = getString(27) ?: throw IllegalArgumentException("SKU can't be null")
                val title = getString(28)
                val description = getString(12)
                val iconText = getString(19)
                val iconTextAppearance = getResourceId(18, 0)
                val badgeText = getString(0)
                val badgeFirstPart = getString(2)
                val badgeSecondPart = getString(3)
                val featuresArrayId = getResourceId(15, 0)
                // The button, owned and note texts fall back to fixed English strings when their
                // attributes resolve to nothing.
                val buttonText = getString(11) ?: "BUY NOW"
                val ownedText = getString(23) ?: "Owned"
                val oneTimePurchaseText = getString(20) ?: "one-time purchase"
                // Read before the badge setters run, so a disabled badge stays hidden even when
                // badge text is supplied.
                badgeEnabled = getBoolean(26, true)

                setTitle(title)
                setIconText(iconTextAppearance, iconText)
                // Handle badge - check if first/second parts are provided, otherwise use single badgeText
                if (badgeFirstPart != null || badgeSecondPart != null) {
                    // When either part is present, the single badgeText attribute is ignored.
                    setBadgeFromParts(badgeFirstPart, badgeSecondPart)
                } else {
                    setBadge(badgeText)
                }
                // Set button text
                (binding.h as Button).text = buttonText
                (binding.e as TextView).text = oneTimePurchaseText
                
                // Store owned text for later use
                this@ModernInAppProductView.ownedText = ownedText

                // Store features text appearance for later use
                val featuresTextAppearance = getResourceId(14, 0)
                // The tag must be set before setFeatures runs, because setFeaturesList reads it to
                // style each bullet; a zero id leaves the tag unset. Below, a features array takes
                // precedence over the description, whose text is then never assigned.
                if (featuresTextAppearance != 0) {
                    (binding.c as LinearLayout).tag = featuresTextAppearance
                }
                
                // Handle description/features
                if (featuresArrayId != 0) {
                    // Use features if available
                    setFeatures(featuresArrayId)
                    (binding.b as TextView).visibility = View.GONE
                    (binding.c as LinearLayout).visibility = View.VISIBLE
                } else if (!description.isNullOrEmpty()) {
                    // Use plain description if no features
                    setDescription(description)
                    (binding.b as TextView).visibility = View.VISIBLE
                    (binding.c as LinearLayout).visibility = View.GONE
                } else {
                    // Hide both if neither available
                    (binding.b as TextView).visibility = View.GONE
                    (binding.c as LinearLayout).visibility = View.GONE
                }

                // Read card border styling
                val cardBgColor = getColor(7, context.getColor(android.R.color.transparent))
                // Stroke width in whole pixels. Zero, the default, skips building a border and
                // keeps the inflated layout's own background.
                val cardStrokeWidth = getDimensionPixelSize(9, 0)
                val cardCornerRadius = getDimension(8, 0f)
                // Stroke alpha as a fraction, defaulting to 1 for a fully opaque border.
                val cardStrokeAlpha = getFloat(6, 1f)
                
                // Create card background with clean border
                if (cardStrokeWidth > 0) {
                    // Example: 0.5 gives (255 * 0.5).toInt() = 127, while 1.5 gives 382, which is
                    // capped to 255.
                    val strokeAlphaInt = (255 * cardStrokeAlpha).toInt().coerceAtMost(255)
                    val baseColor = 0x00FFFFFF and cardBgColor // Remove existing alpha
                    // The stroke colour takes the RGB of the card background colour with the
                    // computed alpha, so 0xFF112233 at 0.5 becomes 0x7F112233. The drawable gets
                    // no fill, so the card interior is transparent.
                    val finalStrokeColor = (strokeAlphaInt shl 24) or baseColor
                    
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.setStroke(cardStrokeWidth, finalStrokeColor)
                    // getDimension already converted the radius to pixels, which is the unit
                    // GradientDrawable expects.
                    gradientDrawable.cornerRadius = cardCornerRadius
                    (binding.i as LinearLayout).background = gradientDrawable
                }

                // Apply TextAppearance styles to text elements
                val titleTextAppearance = getResourceId(29, 0)
                val descriptionTextAppearance = getResourceId(13, 0)
                val priceTextAppearance = getResourceId(25, 0)
                val buttonTextAppearance = getResourceId(21, 0)  // applied to the one-time purchase note
                val badgeTextAppearance = getResourceId(4, 0)
                val ownedBadgeTextAppearance = getResourceId(24, 0)
                
                // applyTextAppearance ignores zero ids, so any attribute left unset keeps the
                // layout's own text styling.
                applyTextAppearance(binding.j as TextView, titleTextAppearance)
                applyTextAppearance(binding.b as TextView, descriptionTextAppearance)
                applyTextAppearance(binding.g as TextView, priceTextAppearance)
                applyTextAppearance(binding.e as TextView, buttonTextAppearance)
                applyTextAppearance(binding.a as TextView, badgeTextAppearance)
                applyTextAppearance(binding.f as TextView, ownedBadgeTextAppearance)
                
                // Apply background styling to containers
                val featuresBgColor = getColor(16, context.getColor(android.R.color.transparent))
                val featuresBgCornerRadius = getDimension(17, 0f)
                
                // Apply features container background
                val featuresGradient = GradientDrawable()
                // Unlike the card border, this background is always replaced; it becomes a
                // transparent rounded rectangle when no colour is given.
                featuresGradient.setColor(featuresBgColor)
                featuresGradient.cornerRadius = featuresBgCornerRadius
                (binding.c as LinearLayout).background = featuresGradient
                
                // Apply badge background styling  
                val badgeBackgroundColor = getColor(1, context.getColor(android.R.color.transparent))
                val badgeGradient = GradientDrawable()
                badgeGradient.setColor(badgeBackgroundColor)
                // The radius is a fixed 16 pixels and is not scaled by screen density.
                badgeGradient.cornerRadius = 16f  // Pill-shaped corner radius
                (binding.a as TextView).background = badgeGradient
                
                // Apply badge text color
                val badgeTextColor = getColor(5, context.getColor(android.R.color.white))
                (binding.a as TextView).setTextColor(badgeTextColor)
                
                // Apply owned badge background styling
                val ownedBadgeBackgroundColor = getColor(22, context.getColor(android.R.color.transparent))
                val ownedBadgeGradient = GradientDrawable()
                ownedBadgeGradient.setColor(ownedBadgeBackgroundColor)
                ownedBadgeGradient.cornerRadius = 16f  // Pill-shaped corner radius
                (binding.f as TextView).background = ownedBadgeGradient
                
            } finally {
                recycle()
            }
        }

        // Set up purchase button click
        (binding.h as Button).setOnClickListener { view: View? ->
            if (clickListener != null) {
                // Passes this view, not the button, as the click source, so the listener can read
                // sku from it. With no listener stored, the click does nothing.
                clickListener!!.onClick(this)
            }
        }
    }
    
    /**
     * Hidden when badges are disabled or the text is null or empty; otherwise the text is shown as
     * given.
     */
    private fun setBadge(badge: String?) {
        if (!badgeEnabled || badge.isNullOrEmpty()) {
            (binding.a as TextView).visibility = View.GONE
        } else {
            (binding.a as TextView).text = badge
            (binding.a as TextView).visibility = View.VISIBLE
        }
    }

    private fun setDescription(description: String?) {
        (binding.b as TextView).text = description
    }

    private fun setFeatures(featuresArrayId: Int) {
        if (featuresArrayId != 0) {
            // Every string in the array becomes one bullet row; a zero id leaves the container
            // untouched.
            val features = resources.getStringArray(featuresArrayId)
            setFeaturesList(features.toList())
        }
    }

    /**
     * Clears earlier rows first, so a second call replaces the list instead of appending to it.
     */
    private fun setFeaturesList(features: List<String>) {
        (binding.c as LinearLayout).removeAllViews()
        
        // Get stored text appearance from tag
        val featuresTextAppearance = (binding.c as LinearLayout).tag as? Int
        
        features.forEach { feature ->
            val featureView = TextView(context).apply {
                // Each entry gets a check-mark prefix and a 4dp bottom margin, which is 8px at
                // density 2.0.
                text = "✓ $feature"
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).also {
                    it.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
                }
                // Fixed grey 14sp text applies only in the layout editor preview. At runtime the
                // rows use default TextView styling unless a text appearance was stored in the
                // tag.
                if (isInEditMode) {
                    setTextColor(0xffd1d5db.toInt())
                    textSize = 14f
                }
            }
            // Apply text appearance if available
            if (featuresTextAppearance != null && featuresTextAppearance != 0) {
                // The as? Int cast gives null when no appearance was stored, which skips this
                // styling.
                applyTextAppearance(featureView, featuresTextAppearance)
            }
            (binding.c as LinearLayout).addView(featureView)
        }
    }

    private fun setTitle(title: String?) {
        (binding.j as TextView).text = title
    }

    /**
     * Set badge from separate parts - either can be null/empty
     */
    fun setBadgeFromParts(firstPart: String?, secondPart: String?) {
        // Example: "50%" and "OFF" give "50% OFF", "OFF" alone gives "OFF" with no leading space,
        // and two empty parts hide the badge.
        val firstNotEmpty = !firstPart.isNullOrEmpty()
        val secondNotEmpty = !secondPart.isNullOrEmpty()
        
        if (!badgeEnabled || (!firstNotEmpty && !secondNotEmpty)) {
            (binding.a as TextView).visibility = View.GONE
        } else {
            val badgeText = StringBuilder().apply {
                if (firstNotEmpty) append(firstPart)
                if (firstNotEmpty && secondNotEmpty) append(" ")
                if (secondNotEmpty) append(secondPart)
            }.toString()
            
            (binding.a as TextView).text = badgeText
            (binding.a as TextView).visibility = View.VISIBLE
        }
    }

    /**
     * Set icon text from resource ID with style, handle null/empty appropriately
     */
    fun setIconText(resId: Int, iconText: String?) {
        // Non-empty text takes priority over the resource id. Without text, both remaining
        // branches hide the icon and reset the title's start margin to zero.
        when {
            !iconText.isNullOrEmpty() -> {
                // Use custom text
                (binding.d as TextView).text = iconText
                (binding.d as TextView).visibility = View.VISIBLE
                // Add left margin to title when icon is present
                ((binding.j as TextView).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // 12dp becomes 36px at density 3.0. The title's existing layout params are
                    // changed in place, so the margin applies on the next layout pass.
                    marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
                }
            }
            resId != 0 -> {
                // If have resource but no text, hide it
                (binding.d as TextView).visibility = View.GONE
                ((binding.j as TextView).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginStart = 0
                }
            }
            else -> {
                // No icon at all
                (binding.d as TextView).visibility = View.GONE
                ((binding.j as TextView).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginStart = 0
                }
            }
        }
    }

    /**
     * Owned swaps the purchase button for the owned badge, showing a check mark and ownedText. Not
     * owned brings the button back and hides the badge without clearing its text.
     */
    override fun setOwned(owned: Boolean) {
        if (owned) {
            (binding.f as TextView).text = "✓ $ownedText"
            (binding.h as Button).visibility = View.GONE
            (binding.f as TextView).visibility = View.VISIBLE
        } else {
            (binding.h as Button).visibility = View.VISIBLE
            (binding.f as TextView).visibility = View.GONE
        }
    }

    /**
     * The price arrives already formatted for display; null clears the text.
     */
    override fun setPrice(price: String?) {
        (binding.g as TextView).text = price
    }

    /**
     * Stays null until setOnClickListener is called; the purchase button's handler reads it on
     * each click.
     */
    private var clickListener: OnClickListener? = null

    /**
     * Passes the state on to the button and three text views only. The icon, badges, note and
     * feature rows keep their own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        
        // Enable/disable all interactive elements
        (binding.h as Button).isEnabled = enabled
        (binding.j as TextView).isEnabled = enabled
        (binding.b as TextView).isEnabled = enabled
        (binding.g as TextView).isEnabled = enabled
    }
    
    /**
     * Stores the listener without calling super, so only the purchase button handler set in init
     * reaches it, not taps elsewhere on the card.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }
    
    companion object {
        /**
         * Helper method to apply text appearance style to a TextView
         */
        private fun applyTextAppearance(textView: TextView, styleId: Int) {
            // A zero id means the attribute was absent, so the view keeps its current styling.
            if (styleId != 0) {
                @Suppress("DEPRECATION")
                textView.setTextAppearance(styleId)
            }
        }

        /**
         * Finds a required child of the inflated layout, failing when it is missing
         */
        private fun <T : View> requireChild(root: View, id: Int): T {
            // The cast is unchecked, so a view of the wrong type passes here and throws
            // ClassCastException where the caller assigns it to its declared type.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
