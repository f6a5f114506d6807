/*
 * Shows a popup menu for one timezone row when the row's button is clicked. The menu is built on
 * the host's themed context and anchored to the clicked view. Item clicks go to a
 * MenuItemClickLambda that holds the adapter and this row's TimezoneInfo.
 */
package app.settings2

import android.view.View
import androidx.appcompat.widget.PopupMenu
import menus.MenuItemClickLambda
import net.garvotec.android.worldclock.R

class PopupMenuClickListener(
    private val myTimezonesFragment: ThemeHost,
    private val itemPosition: Int,
    private val timezoneAdapter: TimezoneAdapter,
    private val timezoneInfo: TimezoneInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // themedContext is forced non-null, so a click while the host has no themed context throws
        // NullPointerException.
        val popup = PopupMenu(myTimezonesFragment.themedContext!!, v)
        val inflater = popup.menuInflater
        inflater.inflate(
            R.menu.my_timezones_fragment_popup_menu, popup.menu)
        // Move up is hidden on the first row and move down on the last. With 3 rows, position 0
        // hides move up and position 2 hides move down. The position is the one captured when the
        // row was bound.
        popup.menu.findItem(
            R.id.my_timezones_fragment_popup_menu_move_up)
            .isVisible = itemPosition > 0
        popup.menu.findItem(
            R.id.my_timezones_fragment_popup_menu_move_down
        ).isVisible = itemPosition < timezoneAdapter.timezones.size - 1

        popup.setOnMenuItemClickListener(
            MenuItemClickLambda(
                6,
                timezoneAdapter, timezoneInfo
            )
        )
        popup.show()
    }
}
