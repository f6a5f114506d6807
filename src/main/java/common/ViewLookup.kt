package common

import android.view.View
import views.ViewFinder

/** Looks up inflated child views. */
object ViewLookup {

    /** The first descendant of [root] with [id], or null. */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = ViewFinder.findChildViewById(root, id)
}
