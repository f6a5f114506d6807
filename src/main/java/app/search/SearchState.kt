package app.search

import net.garvotec.android.worldclock.geonames.db.SearchResult

/** What the city search shows: results for a filter, an error, or that it is loading. */
abstract class SearchState

/** The results found for a filter. */
class SearchMatches(val filter: String, val results: List<SearchResult>?) : SearchState()

/** A search under way: the screen shows its loading view. */
class LoadingState : SearchState()

/** The state before anything is searched. */
@JvmField
val EMPTY_RESULTSET: SearchState = SearchMatches("", emptyList())
