package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import listeners.CheckedChangedListener

/**
 * Similar to [android.widget.RadioGroup], this layout is used for "exclusive" radio button groups.
 *
 * [android.widget.RadioButton] is not being used here, because users
 * can define their values when implementing [Checkable] interface.
 */
class GenericRadioButtonsGroup @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0),
        CheckedChangedListener {

    // Contains child views implementing Checkable interface
    private var checkables: ArrayList<Checkable> = ArrayList()

    /**
     * Event triggered when an item gets selected.
     *
     * First parameter is the view that triggered event, second
     * is [android.view.View.getId] of this view.
     */
    var onItemSelected: ((View, Int) -> Unit)? = null

    /**
     * Sets and remembers selected radio button id and invokes [onItemSelected] for the checked view.
     */
    var selectedId: Int = View.NO_ID
        set(value) {

            // first change selection
            checkables.forEach {
                // Every Checkable is compared with the id. NO_ID or an unknown id unchecks all of
                // them and fires no callback.
                val checked = (it as View).id == value
                it.checked = checked
                if (checked) {
                    // This fires on every assignment, including re-selecting the same id. It runs
                    // before the field is stored, so reading selectedId inside the callback
                    // returns the previous id.
                    onItemSelected?.invoke(it, it.id)
                }
            }
            field = value
        }


    init {
        orientation = VERTICAL
    }

    /**
     * This callback receives updates from the children radio buttons.
     */
    override fun onCheckedChanged(checkableViewId: Int) {
        // Routing through the setter unchecks the siblings of the child that reported.
        selectedId = checkableViewId
    }


    /**
     * Depth-first search. A Checkable that is also a ViewGroup is not searched inside. Each
     * Checkable found gets this group as its listener.
     */
    private fun findCheckables(viewGroup: ViewGroup): ArrayList<Checkable> {
        val checkables = ArrayList<Checkable>()
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            when (child) {
                is Checkable -> {
                    checkables += child
                    child.checkedChangedListener = this
                }
                is ViewGroup -> {
                    checkables += findCheckables(child)
                }

            }
        }
        return checkables
    }

    /**
     * Only the list is cleared. The children still hold this group as their listener.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear list of children
        checkables.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // rebuild list of children
        checkables = findCheckables(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Register a listener to all children and initialize it's list
        checkables = findCheckables(this)

    }


    /**
     * A full rescan finds Checkables nested at any depth and registers them again.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        checkables = findCheckables(this)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        checkables = findCheckables(this)
    }


    /**
     * Represents a view that can tell views containing this view that it has transitioned to or from
     * a new state.
     *
     * Usually implemented as a radio button but users can provide any other source implementation.
     */
    interface Checkable {

        /**
         * Sets the checked state of the view.
         */
        var checked: Boolean

        /**
         * Set a listener to receive callbacks when the checked state of a view changes.
         */
        var checkedChangedListener: CheckedChangedListener?
    }
}
