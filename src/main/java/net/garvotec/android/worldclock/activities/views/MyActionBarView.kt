/*
 * Shows a label and an icon from the inflated my_actionbar_view layout. The init block finds the
 * text, icon and content children by the platform's standard IDs, and the setters write straight
 * into them. Click listeners are handed to the content child, not this frame.
 */
package net.garvotec.android.worldclock.activities.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.jvm.JvmOverloads
import net.garvotec.android.worldclock.R

class MyActionBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mTextView: TextView
    private val mIconView: ImageView
    private val mContent: View
    fun setIcon(@DrawableRes icon: Int) {
        mIconView.setImageResource(icon)
    }

    fun setLabel(@StringRes stringResId: Int) {
        mTextView.setText(stringResId)
    }

    fun setLabel(label: String) {
        mTextView.text = label
    }

    /**
     * Registers the listener on the content child, so the frame itself never receives it and taps
     * land only where that child is laid out.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mContent.setOnClickListener(l)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.my_actionbar_view, this)
        mTextView = findViewById(android.R.id.text1)
        mIconView = findViewById(android.R.id.icon)
        mContent = findViewById(android.R.id.content)
    }
}
