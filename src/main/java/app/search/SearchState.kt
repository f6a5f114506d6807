package app.search

import net.garvotec.android.worldclock.geonames.db.SearchResult

/** What the city search shows: results for a filter, or an error. */
abstract class SearchState

/** The results found for a filter. */
class SearchMatches(val filter: String, val results: List<SearchResult>?) : SearchState()

/** The state before anything is searched. */
@JvmField
val EMPTY_RESULTSET: SearchState = SearchMatches("", emptyList())
