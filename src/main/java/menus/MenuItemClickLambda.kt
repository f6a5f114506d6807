package menus

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.settings2.ThemeSaver
import app.settings2.TimezoneAdapter
import app.settings2.TimezoneInfo
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.fragments.TimezonesUpdatedIntent

/**
 * Menu item listener whose action is selected by [kind]. 6: the row menu of the time-zone list
 * ([first] the adapter, [second] the row): move the row up or down, or remove it.
 */
class MenuItemClickLambda(val kind: Int, val first: Any?, val second: Any?) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            6 -> {
                val adapter = first as TimezoneAdapter
                val timezoneInfo = second as TimezoneInfo
                return when (item.itemId) {
                    R.id.my_timezones_fragment_popup_menu_move_up -> {
                        adapter.moveTimezone(timezoneInfo, -1)
                        true
                    }
                    R.id.my_timezones_fragment_popup_menu_move_down -> {
                        adapter.moveTimezone(timezoneInfo, 1)
                        true
                    }
                    R.id.my_timezones_fragment_popup_menu_remove -> {
                        val position = adapter.timezones.indexOf(timezoneInfo)
                        if (position >= 0) {
                            adapter.timezones.removeAt(position)
                            adapter.notifyItemRemoved(position)
                            // The saved list is in the adapter's order, so the same index goes.
                            val themeSaver = ThemeSaver.get(adapter.context)
                            val timezones = themeSaver.loadTimezones().toMutableList()
                            timezones.removeAt(position)
                            themeSaver.saveTimezones(timezones)
                            LocalBroadcastManager.getInstance(themeSaver.context)
                                .sendBroadcast(TimezonesUpdatedIntent(false))
                        }
                        true
                    }
                    else -> false
                }
            }
            else -> throw IllegalArgumentException("Unknown menu action $kind")
        }
    }
}
