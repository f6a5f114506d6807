package app.search

import androidx.appcompat.widget.SearchView
import app.task.DispatchRunnable
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity

class SearchQueryListener(val activity: GeoNameSearchActivity) : SearchView.b_2 {
    override fun a(newText: String) {
        // Clears every pending message on the handler, so only the latest text runs, 350 ms after
        // the last change.
        activity.handler.removeCallbacksAndMessages(null)
        activity.handler.postDelayed(DispatchRunnable(1, activity, newText), 350)
    }

    override fun b(query: String) {
        activity.handler.removeCallbacksAndMessages(null)
        activity.handler.postDelayed(DispatchRunnable(1, activity, query), 350)
    }
}
