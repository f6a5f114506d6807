package app.config

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import net.garvotec.android.worldclock.activities.ConfigureActivity
import settings.TimeZoneIds

/**
 * Clicks of the configure screen: 0 the toolbar's back arrow, 1 the PRO badge (upgrade screen),
 * 2 the confirm button (keeps the widget and closes the screen; leaving it updates the widget).
 */
class ConfigureClickListener(private val activity: ConfigureActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> TimeZoneIds.openUpgradeScreen(activity, "configure_activity")
            else -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId)
                )
                activity.finish()
            }
        }
    }
}
