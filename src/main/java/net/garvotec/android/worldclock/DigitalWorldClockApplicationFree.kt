package net.garvotec.android.worldclock

import android.app.Activity
import android.content.Intent
import app.settings.WorldClockApplicationBase

/**
 * The application named in the manifest.
 */
class DigitalWorldClockApplicationFree : WorldClockApplicationBase() {

    /**
     * Opens the upgrade screen for the given source ("menu_remove_ads", "settings", ...); its result
     * comes back to the activity under [requestCode].
     */
    override fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        val intent = Intent().setClassName(activity, UPGRADE_ACTIVITY)
            .putExtra("UpgradeActivity.extras.SOURCE", permission)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val UPGRADE_ACTIVITY = "net.garvotec.android.worldclock.activities.UpgradeAppActivity"
    }
}
