package app.config

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity

/**
 * Results the configure screen waits for: 0 the color picker (the color goes to the preference
 * named by the tag, on the screen now shown), 1 the place search (the zone and its name are
 * stored and the screen is started again to show them).
 */
class ConfigureResultCallback(private val activity: ConfigureActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (kind) {
            0 -> {
                val tag = data.getSerializableExtra("extra.tag") as String? ?: return
                val color = data.getIntExtra("extra.result", 0)
                val screen = activity.supportFragmentManager.findFragmentById(R.id.fragment_frame)
                (screen as ConfigureActivity.ResultCallback).notifyColorChanged(color, tag)
            }
            else -> {
                val timeZone = data.getStringExtra(GeoNameSearchActivity.SELECTED_TIMEZONE_EXTRA) ?: return
                activity.configHelper.saveTimezone(timeZone)
                data.getStringExtra(GeoNameSearchActivity.CITY_NAME_EXTRA)?.let(activity.configHelper::saveTimezoneName)
                activity.finish()
                activity.startActivity(activity.intent)
            }
        }
    }
}
