/*
 * Declares a Retrofit interface for four GET endpoints of a geonames REST service: timezones of a
 * country, one geoname by id, country names, and a free-text geoname search. Every method takes
 * the same three query parameters (hl for languages, apiKey and version) and returns a Call that
 * the caller must execute or enqueue; a Retrofit Call runs once and has to be cloned to repeat.
 * Two nested @Keep classes hold plain mutable fields, each defaulting to 0 or an empty string.
 */
package net.garvotec.android.worldclock.geonames.rest

import androidx.annotation.Keep
import net.garvotec.android.worldclock.activities.dialogs.CountryTimezone
import net.garvotec.android.worldclock.geonames.db.GeonamesEndpoint
import net.garvotec.android.worldclock.geonames.db.SearchResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GeonamesApi {

    /**
     * The countryCode argument replaces {countryCode} in the path, and the response body is read
     * as a list of CountryTimezone.
     */
    @GET("/timezones-for-country/{countryCode}")
    fun getTimezonesForCountry(
        @Path("countryCode") countryCode: String,
        @Query("hl") languages: String,
        @Query("apiKey") apiKey: String,
        @Query("version") apiVersion: String
    ): Call<List<CountryTimezone>>

    /**
     * The Long id is written into the path segment, so a request looks like /geoname/123 plus the
     * query parameters.
     */
    @GET("/geoname/{geoNameId}")
    fun getGeonameById(
        @Path("geoNameId") geoNameId: Long,
        @Query("hl") languages: String,
        @Query("apiKey") apiKey: String,
        @Query("version") apiVersion: String
    ): Call<SearchResult>

    @GET("/country-name")
    fun getCountryNames(
        @Query("hl") languages: String,
        @Query("apiKey") apiKey: String,
        @Query("version") apiVersion: String
    ): Call<List<GeonamesEndpoint.CountryInfo>>

    /**
     * The search text goes out as the q query parameter, and the body is read as a list of
     * SearchResult.
     */
    @GET("/geoname")
    fun searchGeonames(
        @Query("q") query: String,
        @Query("hl") languages: String,
        @Query("apiKey") apiKey: String,
        @Query("version") apiVersion: String
    ): Call<List<SearchResult>>

    @Keep
    class AlternateName2 {
        var id: Long = 0
        var geoNameId: String = ""
        var langCode: String = ""
        var entityName: String = ""
        var timezone: String = ""
    }

    @Keep
    class MultiTimezone {
        var multiTimezoneId: Long = 0
        var countryCode: String = ""
        var utcOffset: String = ""
        var timezoneName: String = ""
        var timezoneCode: String = ""
        var comment: String = ""
        var multiTimeZoneSubAreaId: String = ""
        var geoNameId: String = ""
        var asciiName: String = ""
        var timezone: String = ""
        var population: String = ""
    }
}
