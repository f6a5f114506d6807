package net.garvotec.android.commons.uilib

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import logging.AdLogger

/**
 * Activity that takes care of fixing UI for all activities in the application.
 *
 * Fixes displaying Up button and setting the action bar title.
 *
 * @param displayHomeAsUp display a button in the action bar that allows the user to navigate home.
 *        Home by default is represented by the application's icon at the left side of the
 *        action bar.
 *
 *        If activity should be treated as home, e.g. when opening application, pass false to this method.
 */
open class UiLibActivity @JvmOverloads constructor(
    private val displayHomeAsUp: Boolean = true
) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar is null when the activity theme has none. The Up settings are then
        // skipped.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(displayHomeAsUp)
            setDisplayShowHomeEnabled(displayHomeAsUp)
        }

        try {
            val activityInfo: ActivityInfo = packageManager.getActivityInfo(
                componentName,
                PackageManager.GET_META_DATA or PackageManager.GET_ACTIVITIES
            )

            // labelRes is 0 when no label resource is given for this activity, and the default
            // title is kept.
            if (activityInfo.labelRes != 0) {
                supportActionBar?.setTitle(activityInfo.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The lookup is for this activity's own component. On failure the exception is only
            // logged and the title stays unchanged.
            AdLogger.e(e, "Should never happen")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is handled here only when Up is enabled. Otherwise it goes to the default handling.
        if (item.itemId == android.R.id.home && displayHomeAsUp) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
