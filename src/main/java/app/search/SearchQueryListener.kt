/*
 * Debounces search text: each change or submit clears all pending work on the activity's handler
 * and posts a DispatchRunnable for the text 350 ms later. Only the last post made within that
 * pause survives.
 */
package app.search

import androidx.appcompat.widget.SearchView
import app.task.DispatchRunnable
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity

class SearchQueryListener(val activity: GeoNameSearchActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        activity.handler.removeCallbacksAndMessages(null)
        activity.handler.postDelayed(DispatchRunnable(1, activity, newText), 350)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        activity.handler.removeCallbacksAndMessages(null)
        activity.handler.postDelayed(DispatchRunnable(1, activity, query), 350)
        return true
    }
}
