package ui

import android.app.Activity
import android.view.View
import app.common.DeviceInfo
import viewutils.ViewFinder

object UiUtils {

    /** The first descendant of [root] with [id], or null. */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = ViewFinder.findChildViewById(root, id)

    /** The id of this installation, sent as the client id of a translation rating. */
    @JvmStatic
    fun clientInfo(activity: Activity): String = DeviceInfo.getUserId(activity)
}
