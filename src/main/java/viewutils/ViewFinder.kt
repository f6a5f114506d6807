package viewutils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.common.DeviceInfo

object ViewFinder {

    /** The first descendant of [root] with [id], or null. */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    /** The id this installation reports to Crashlytics (set as its user id at app start). */
    @JvmStatic
    fun getCrashlyticsId(context: Context): String = DeviceInfo.getUserId(context)
}
