/*
 * Search menu item listener: collapsing it finishes the activity whenever filter results hold a
 * value, and returning true lets both expand and collapse proceed.
 */
package app.search

import android.view.MenuItem
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity

class MenuExpandListener(val activity: GeoNameSearchActivity) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        if (activity.viewModel.filterResults.value != null) {
            activity.finish()
        }
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }
}
