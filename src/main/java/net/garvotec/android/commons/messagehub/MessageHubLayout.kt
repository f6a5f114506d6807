package net.garvotec.android.commons.messagehub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

import app.ui.visibility.VisibilityListener
import net.garvotec.android.worldclock.R

class MessageHubLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var initialized = false

    private val exclusive: Boolean

    init {
        orientation = VERTICAL

        val ta = context.obtainStyledAttributes(attrs, R.styleable.MessageHubLayout)
        // Index 0 of R.styleable.MessageHubLayout. The value is read once, here, and never changes
        // afterwards.
        exclusive = ta.getBoolean(0, false)
        ta.recycle()
    }

    /**
     * Checks if the view is set to be exclusive, as defined by its styleable attribute.
     * If it's not exclusive, then it finds the first visible child and hides all the other children.
     */
    fun showFirstVisibleOnly() {
        // Exclusive layouts keep whatever visibility their children were given.
        if (exclusive) {
            // we don't care, it's exclusive
            return
        }
        // Child order decides priority: the earliest visible child wins. If none is visible, every
        // child ends up GONE, including INVISIBLE ones.
        val viewToShow = children.firstOrNull { it.visibility == View.VISIBLE }
        children.forEach { child ->
            if (child != viewToShow) {
                child.visibility = View.GONE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every global layout pass re-applies the rule, so a child becoming visible later is
        // handled too.
        children.forEach { child ->
            child.viewTreeObserver.addOnGlobalLayoutListener(
                VisibilityListener(child) { showFirstVisibleOnly() }
            )
        }
        // Applied once now so the first layout already shows a single child.
        showFirstVisibleOnly()
    }

    companion object {
        /** The class-level marker VisibilityListener reads on each pass; it holds no state. */
        const val layoutState = 0
    }
}
