package views

import android.view.View
import android.view.ViewGroup

/** Looks up inflated child views. */
object ViewFinder {

    /** The first descendant of [root] with [id] (breadth first), or null. */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child.id == id) return child
        }
        for (i in 0 until root.childCount) {
            findChildViewById(root.getChildAt(i), id)?.let { return it }
        }
        return null
    }
}
