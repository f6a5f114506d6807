package device

import android.app.Activity

object DeviceInfo {

    /** The version of the app that sends a rating, as its package manager reports it. */
    @JvmStatic
    fun describe(activity: Activity): String =
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
}
