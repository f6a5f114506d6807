/*
 * Wraps a seek bar with a label, a value text and minus/plus buttons inflated from
 * view_enhanced_seek_bar. label and maxValue read and write the bound views directly and keep no
 * state of their own. Init reads the label and a maximum, default 255, from XML, then hands this
 * view to listener objects for the seek bar and both buttons.
 */
package net.garvotec.android.commons.colors.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import colorpicker.SeekBarButtonListener
import colorpicker.SeekBarChangeListener
import java.util.Locale
import net.garvotec.android.worldclock.R
import seekbar.SeekBarViews
import app.theme.attrs.ThemeAttrs

class EnhancedSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    var label: CharSequence
        get() = views.label.text
        set(value) {
            views.label.text = value
        }

    var maxValue: Int
        get() = views.seekBar.max
        set(value) {
            views.seekBar.max = value
        }

    /**
     * Zero-pads to two digits in US locale, so 7 becomes "07" and 255 stays "255".
     */
    var valueFormatter: (Int) -> String = { i: Int -> "%02d".format(Locale.US, i) }

    /**
     * On progress changed callback.
     *
     * The only integer parameter is the progress value.
     */
    var onProgressChangedCallback: ((Int) -> Unit)? = null

    private val views: SeekBarViews

    init {
        LayoutInflater.from(context).inflate(R.layout.view_enhanced_seek_bar, this)

        // views must be bound before the label and maxValue assignments below, since both setters
        // access it.
        views = SeekBarViews.bind(this)
        views.apply {
            context.obtainStyledAttributes(attrs, R.styleable.EnhancedSeekBarView, 0, 0).apply {
                try {
                    // A missing label attribute yields an empty label rather than null.
                    this@EnhancedSeekBarView.label = getString(0).orEmpty()
                    this@EnhancedSeekBarView.maxValue = getInt(1, 255)
                } finally {
                    recycle()
                }
            }
            seekBar.setOnSeekBarChangeListener(SeekBarChangeListener(this@EnhancedSeekBarView))
            buttonMinus.setOnClickListener(SeekBarButtonListener(this@EnhancedSeekBarView, 0))
            buttonPlus.setOnClickListener(SeekBarButtonListener(this@EnhancedSeekBarView, 1))
        }
    }

    var progress: Int
        get() = views.seekBar.progress
        set(value) {
        // The value text is refreshed only here, so a new valueFormatter shows only after progress
        // is set again.
        views.seekBar.progress = value
        views.value.text = valueFormatter(value)
    }

}
