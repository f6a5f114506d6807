package net.garvotec.android.worldclock.geonames.db

import androidx.annotation.Keep
import retrofit2.Response

/**
 * Lookups take arrays so several names or timezones are matched in one call.
 */
interface GeonamesEndpoint{
    fun countryInfos(languages: Array<out String>): List<*>

    fun findCitiesByCountry(countryCode: String, names: Array<out String>): List<*>

    fun findTimezones(countryCode: String, timezones: Array<out String>): List<*>

    /**
     * Searches places by name: at most [limit] results, without repeats of one place (name, country
     * and zone) when [removeDuplicates] is set.
     */
    fun search(q: String, limit: Int, removeDuplicates: Boolean): Response<List<SearchResult>>

    @Keep
    data class CountryInfo(
        val countryCode: String,
        val countryName: String
    )

}
