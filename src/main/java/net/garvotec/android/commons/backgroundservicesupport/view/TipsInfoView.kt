package net.garvotec.android.commons.backgroundservicesupport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.databinding.ViewTipsInfoBinding

/**
 * View showing a tip with buttons for showing details and for dismissing it.
 */
class TipsInfoView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /** Callback invoked when the show button is clicked. */
    var onShowButtonClicked: (() -> Any?)? = null

    /** Callback invoked when the dismiss button is clicked. */
    var onDismissButtonClicked: (() -> Any?)? = null

    init {
        // Inflating with this view as root attaches the layout's children directly, which is what
        // lets the binding below be made from this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tips_info, this)
        ViewTipsInfoBinding.bind(this).apply {
            // The callbacks are read at click time, so they may be assigned after construction;
            // while one is null the click does nothing.
            btnDimiss.setOnClickListener {
                onDismissButtonClicked?.invoke()
            }

            btnShow.setOnClickListener {
                onShowButtonClicked?.invoke()
            }
        }

        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TipsInfoView, INITIAL_VALUE, INITIAL_VALUE)
        typedArray.recycle()
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
