package net.garvotec.android.worldclock.geonames.db

import androidx.annotation.Keep

/**
 * Lookups take arrays so several names or timezones are matched in one call.
 */
interface GeonamesEndpoint{
    fun findCitiesByNames(names: Array<String>): List<SearchResult>

    fun findCitiesByCountry(countryCode: String, names: Array<String>): List<SearchResult>

    fun findTimezones(countryCode: String, timezones: Array<String>): List<SearchResult>

    @Keep
    data class CountryInfo(
        val countryCode: String,
        val countryName: String
    )

}
