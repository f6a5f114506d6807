package settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.upgrade.dialog.PaidFeatureDialogFragment
import app.analytics.AnalyticsSupport
import app.utils.ServiceLocator
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.worldclock.R

/** Names of time zones as the clocks show them, and the upgrade screen and dialog the paid options lead to. */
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

    /** A paid option was refused: the paid-feature dialog opens over [activity] for [source]. */
    @JvmStatic
    fun showPurchaseDialog(activity: Activity, source: String) {
        PaidFeatureDialogFragment().apply {
            arguments = Bundle().apply { putString("source", source) }
        }.show((activity as FragmentActivity).supportFragmentManager, "PaidFeatureDialogFragment")
    }

    /**
     * The upgrade screen the settings opened has returned: the settings screen restarts, whatever
     * the result, so it shows what is owned now.
     */
    @JvmStatic
    fun handleActivityResult(activity: Activity) {
        activity.recreate()
    }

    /** Lets the user write to the app's feedback address, as the main screen's feedback dialog does. */
    @JvmStatic
    fun sendFeedback(activity: Activity) {
        val appInfo = ServiceLocator.get(AppInfo::class.java)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.app_info_feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(appInfo.appName) + " Feedback")
            .putExtra(Intent.EXTRA_TEXT, "")
        activity.startActivity(Intent.createChooser(intent, "Email feedback"))
    }

    /** The zone id of a saved "zoneId<TAB>cityName" entry; an entry without a tab is the zone id. */
    @JvmStatic
    fun getTimezoneId(entry: String): String = entry.substringBefore('\t')

    /**
     * The city name of a saved "zoneId<TAB>cityName" entry; an entry without a tab names its zone's
     * last part, e.g. "America/New_York" gives "New York".
     */
    @JvmStatic
    fun getCityName(entry: String): String =
        if ('\t' in entry) entry.substringAfter('\t') else displayName(entry.substringAfterLast('/'))
}
