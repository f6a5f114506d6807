/*
 * RecyclerView adapter that shows SearchResult rows in platform two-line items and diffs them with
 * TimezoneDiffCallback(3). Binding builds the title from the name plus a country name in
 * parentheses, looked up in the activity's countryNames, and the subtitle from decodeClass. Each
 * row gets a ClickHandler with action 0, so a tap goes back to the activity. setData does not
 * touch the list; it hands a SearchState to the activity's binding.
 */
package app.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.constraints.OneArgumentAction
import app.timezone.ui.TimezoneDiffCallback
import logging.AdLogger
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity
import net.garvotec.android.worldclock.geonames.db.SearchResult

class SearchResultAdapter(val activity: GeoNameSearchActivity) : ListAdapter<Any, RecyclerView.ViewHolder>(TimezoneDiffCallback(3)) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ResultViewHolder
        // A null item throws, and an item that is not a SearchResult fails the cast.
        val current = (currentList[position] ?: throw IllegalArgumentException("Internal error")) as SearchResult
        val countryCode = current.countryCode
        // The literal string "null" as a code is treated like no country.
        val currentCountryCode = if (countryCode == "null") {
            ""
        } else {
            // Falls back to the raw code when countryNames has no entry, and to empty when the code
            // is null.
            val countryName = activity.countryNames[countryCode] ?: countryCode ?: ""
            AdLogger.d("%s -> %s", countryCode, countryName)
            countryName
        }
        // Example: name Paris with code FR mapped to France gives "Paris (France)"; with no
        // country the title keeps a trailing space.
        val currentCountryMatch = if (currentCountryCode.isNotBlank()) "($currentCountryCode)" else ""
        holder.titleView.text = "${current.name} $currentCountryMatch"
        holder.subtitleView.text = current.decodeClass(holder.subtitleView.context)
        // The raw code goes to the handler, so a "null" string still counts as non-null there.
        holder.rowView.setOnClickListener(ClickHandler(countryCode, current, activity, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = activity.layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false)
        return ResultViewHolder(itemView)
    }

    /** Shows a search state on the activity's screen (OneArgumentAction 17: results, error or loading view). */
    fun setData(state: SearchState) {
        OneArgumentAction(17, activity.binding, activity).invoke(state)
    }
}
