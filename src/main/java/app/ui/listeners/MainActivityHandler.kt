/*
 * Handles two MainActivity events: a bottom-navigation tab selection, which builds a new fragment
 * for the chosen tab, and a Boolean activity result. A true result recreates the activity; a false
 * one shows the missing-notification-permission dialog unless it is already on screen.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import app.notification.MissingNotificationPermissionAlertDialog
import app.settings2.MyTimezoneFragment
import app.settings2.MyTimezonesFragment
import app.utils.AndroidLogger
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.MainActivity

class MainActivityHandler(@JvmField val activity: MainActivity) : ActivityResultCallback<Boolean>,
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each selection creates a new fragment with empty arguments, and navigateToFragment's
        // result is returned as the listener's answer.
        when (item.itemId) {
            R.id.activity_main_tab_my_timezones -> {
                val args = Bundle()
                val fragment = MyTimezonesFragment().apply { arguments = args }
                return activity.navigateToFragment(fragment)
            }
            R.id.activity_main_tab_meeting_planner -> {
                val args = Bundle()
                val fragment = MyTimezoneFragment().apply { arguments = args }
                return activity.navigateToFragment(fragment)
            }
            else -> {
                // A menu item id without a branch here crashes when it is tapped.
                throw UnsupportedOperationException("Unexpected menu item id")
            }
        }
    }

    override fun onActivityResult(result: Boolean?) {
        // A null result fails this cast; a true result recreates the activity and ends the
        // handling.
        if (result as Boolean) {
            activity.recreate()
            return
        }
        // The same tag string is used for the lookup and for show, so the two must stay equal or
        // duplicate dialogs can appear.
        if (activity.supportFragmentManager.findFragmentByTag("MissingNotificationPermissionAlertDialog") == null) {
            AndroidLogger.debug("Showing MissingNotificationPermissionAlertDialog from activity")
            MissingNotificationPermissionAlertDialog().show(
                activity.supportFragmentManager, "MissingNotificationPermissionAlertDialog"
            )
            return
        }
        // Reached only when a dialog with that tag exists, so a second copy is not added.
        AndroidLogger.wtf("MissingNotificationPermissionAlertDialog is already shown")
    }
}
