package settings

import android.app.Activity
import android.content.Intent
import app.analytics.AnalyticsSupport

/** Names of time zones as the clocks show them, and the upgrade screen the paid options lead to. */
object TimeZoneIds {

    /** Request code of the upgrade screen; its screen restarts when a purchase went through. */
    const val UPGRADE_REQUEST_CODE = 954

    private const val UPGRADE_ACTIVITY = "net.garvotec.android.worldclock.activities.UpgradeAppActivity"

    /** A stored zone or city name for display: "New_York" becomes "New York". */
    @JvmStatic
    fun displayName(name: String): String = name.replace('_', ' ')

    /** Records that a screen offering paid options was shown. */
    @JvmStatic
    fun initialize(activity: Activity) {
        AnalyticsSupport.trackScreen(activity, activity.javaClass.simpleName)
    }

    /** Opens the upgrade screen; [source] tells it which option led there. */
    @JvmStatic
    fun openUpgradeScreen(activity: Activity, source: String) {
        val intent = Intent().setClassName(activity, UPGRADE_ACTIVITY)
            .putExtra("UpgradeActivity.extras.SOURCE", source)
        activity.startActivityForResult(intent, UPGRADE_REQUEST_CODE)
    }
}
