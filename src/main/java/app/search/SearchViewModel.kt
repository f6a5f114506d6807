/*
 * View model that runs geonames searches as tasks and publishes their outcome in filterResults,
 * which starts as EMPTY_RESULTSET. applyFilter records the filter, cancels any running searchTask
 * and submits a new endpoint query. Success or failure comes back through runOnMainWithWeakRef as
 * SearchMatches or ErrorState. Results are kept only if currentFilter still equals the filter they
 * were requested for, so an older search that finishes late cannot overwrite a newer one.
 */
package app.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.async.AsyncUtils
import app.utils.AndroidLogger
import app.utils.ServiceLocator
import net.garvotec.android.worldclock.geonames.db.GeonamesEndpoint
import net.garvotec.android.worldclock.geonames.db.SearchResult
import retrofit2.HttpException
import util.ReflectUtils
import java.util.concurrent.Future

class SearchViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    val endpoint = ServiceLocator.get(GeonamesEndpoint::class.java)
    val countryCodes = ReflectUtils.countryCodes()
    var currentFilter: String? = null
    var searchTask: Future<*>? = null
    val filterResults = MutableLiveData<SearchState>().apply {
        setValue(EMPTY_RESULTSET)
    }

    /** The ids of the time zones the device knows, as the search screen found them. */
    var timezoneIds: List<String> = emptyList()
        private set

    fun setTimezoneIds(ids: List<String>) {
        timezoneIds = ids
    }

    fun applyFilter(filter: String?, force: Boolean) {
        // An unchanged filter is ignored unless force is set.
        if (filter != currentFilter || force) {
            AndroidLogger.debug("Applying filter %s, force: %b", filter, force)
            currentFilter = filter
            // A null filter queries with an empty string, and orEmpty gives SearchMatches an empty
            // filter too.
            val countryKey = filter ?: ""
            val onResults = { results: List<SearchResult>? ->
                when {
                    currentFilter == filter -> filterResults.setValue(SearchMatches(filter.orEmpty(), results))
                    else -> AndroidLogger.debug("Search results for %s is stale, no longer valid", filter)
                }
            }
            // Unlike results, errors are published without comparing against currentFilter.
            val onError = { error: Throwable -> filterResults.setValue(ErrorState(error)) }

            searchTask?.let { task ->
                task.cancel(true)
            }
            searchTask = AsyncUtils.submitWithWeakRef(this) {
                val searchResults = endpoint.search(
                        q = countryKey,
                        limit = 50,
                        removeDuplicates = true
                )

                // Retrofit counts only 2xx responses as successful; anything else is wrapped in an
                // HttpException.
                if (searchResults.isSuccessful) {
                    AsyncUtils.runOnMainWithWeakRef(this) { onResults(searchResults.body()) }
                } else {
                    AsyncUtils.runOnMainWithWeakRef(this) { onError(HttpException(searchResults)) }
                }
            }
        }
    }
}
