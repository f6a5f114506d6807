package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.databinding.UilibFullScreenMessageViewBinding

/**
 * Displays full UI message that accepts image and message. Optionally action button can go along.
 *
 * XML inflation parameter can be used for this element.
 */
open class FullScreenMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val views: UilibFullScreenMessageViewBinding


    /**
     * Callback triggered when action button at the bottom is clicked.
     */
    var onActionButtonClickCallback: (() -> Unit)? = null
        set(value) {
            // Setting null still leaves a listener installed, and a click then does nothing.
            views.fullScreenMessageViewActionButton.setOnClickListener {
                // indirection is here because maybe onClickCallback can be modified in other place.
                onActionButtonClickCallback?.invoke()
            }
            field = value
        }

    /**
     * Action button label.
     *
     * If null or empty then action button is hidden.
     */
    var actionButtonLabel: String? = null
        set(value) {
            views.fullScreenMessageViewActionButton.text = value
            // GONE removes the button from layout, not just from sight, when the label is null or
            // empty.
            views.fullScreenMessageViewActionButton.visibility =
                if (value.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            field = value
        }


    /**
     * Color for action button.
     */
    var actionButtonTint: Int = Color.LTGRAY
        set(value) {
            views.fullScreenMessageViewActionButton.setTextColor(value)
            field = value
        }

    /**
     * Sets text of the button from a string resource id.
     */
    var actionButtonStringResId: Int = 0
        set(value) {
            // Unlike actionButtonLabel, this leaves visibility unchanged, so a hidden button stays
            // hidden.
            views.fullScreenMessageViewActionButton.text = context.getString(value)
            field = value
        }

    /**
     * Sets the message.
     */
    var message: String? = null
        set(value) {
            views.fullScreenMessageViewTitle.text = value
            field = value
        }

    /**
     * Sets the icon drawable.
     */
    var icon: Drawable? = null
        set(value) {
            views.fullScreenMessageViewImage.setImageDrawable(value)
            field = value
        }


    /**
     * Sets the tint color for the image icon.
     */
    var iconTint: Int = Color.LTGRAY
        set(value) {
            // SRC_IN keeps the drawable's alpha shape but replaces its colors with the tint.
            views.fullScreenMessageViewImage.setColorFilter(value, PorterDuff.Mode.SRC_IN)
            field = value
        }


    /**
     * Sets the message as resource id.
     */
    var messageStringResId: Int = 0
        set(value) {
            views.fullScreenMessageViewTitle.text = context.getString(value)
            field = value
        }

    init {
        // The view is inflated detached and then added, and the binding targets the inflated view
        // rather than this frame.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.uilib_full_screen_message_view, this, false)
        addView(view)

        this.views = UilibFullScreenMessageViewBinding.bind(view)

        // initialize from attributes
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FullScreenMessageView,
            0,
            R.style.UiLib_FullScreenMessageView
        ).let { typedArray ->
            try {
                // Indexes are positions in R.styleable.FullScreenMessageView. Here 4 feeds
                // message, 2 the icon, 3 the icon tint, 0 the button label and 1 the button tint.
                // hasValue also counts values from the default style.
                if (typedArray.hasValue(4)) {
                    message = typedArray.getString(4) ?: ""
                }

                if (typedArray.hasValue(2)) {
                    // An unreadable resource id becomes -1. A null drawable aborts inflation with
                    // an exception.
                    icon = context.getDrawable(
                        typedArray.getResourceId(
                            2,
                            -1
                        )
                    ) ?: throw IllegalArgumentException("Internal error, drawable returned from resources is null ")
                }

                if (typedArray.hasValue(3)) {
                    // The OR forces full opacity, so 0x80FF0000 becomes 0xFFFF0000.
                    iconTint =
                        typedArray.getColor(3, Color.RED) or 0xff000000.toInt()
                }

                if (typedArray.hasValue(0)) {
                    // A present but unreadable label becomes "", which hides the button.
                    actionButtonLabel = typedArray.getString(0) ?: ""
                }

                if (typedArray.hasValue(1)) {
                    actionButtonTint =
                        typedArray.getColor(1, Color.RED) or 0xff000000.toInt()
                }

            } finally {
                // The TypedArray is recycled even when the icon lookup throws.
                typedArray.recycle()
            }
        }
    }

}
