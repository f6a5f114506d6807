package util

import android.view.View
import android.view.ViewGroup

object ViewFinder {

    /** The view with the id among the direct children of a group, or the view itself. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
