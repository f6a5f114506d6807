/*
 * Wraps the GeonamesApi Retrofit interface behind GeonamesEndpoint. Each method gets a fresh API
 * instance from ServiceLocator and runs its call synchronously on the calling thread. The country,
 * city and timezone lookups return the body as an untyped list, or an empty list when the body is
 * null. search instead hands back a Retrofit Response so that callers can still see HTTP status
 * and headers.
 */
package geonames

import app.utils.ServiceLocator
import net.garvotec.android.worldclock.geonames.db.GeonamesEndpoint
import net.garvotec.android.worldclock.geonames.rest.GeonamesApi
import retrofit2.HttpException
import java.util.Locale
import locale.LocaleHelper
import net.garvotec.android.worldclock.geonames.db.SearchResult
import retrofit2.Response

class GeonamesRepository : GeonamesEndpoint {

    override fun countryInfos(cities: Array<out String>): List<*> {
        val body = (ServiceLocator.create(GeonamesApi::class.java) as GeonamesApi).getCountryNames(
            cities.joinToString(separator = ","),
            "YOUR_GEONAMES_API_KEY",
            "1.0.0"
        ).execute().body() as List<*>?
        return body ?: emptyList<Any>()
    }

    override fun findCitiesByCountry(
        keyword: String,
        languages: Array<out String>
    ): List<*> {
        val api = ServiceLocator.create(GeonamesApi::class.java) as GeonamesApi
        val response = api.searchGeonames(
            keyword.lowercase(Locale.getDefault()),
            languages.joinToString(separator = ","),
            "YOUR_GEONAMES_API_KEY",
            "1.0.0"
        ).execute()
        // Unlike countryInfos and findTimezones, a status outside 200..299 raises HttpException
        // here rather than ending up as an empty list.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body() as List<*>?
        return body ?: emptyList<Any>()
    }

    override fun findTimezones(
        countryCode: String,
        languages: Array<out String>
    ): List<*> {
        val body = (ServiceLocator.create(GeonamesApi::class.java) as GeonamesApi).getTimezonesForCountry(
            countryCode,
            languages.joinToString(separator = ","),
            "YOUR_GEONAMES_API_KEY",
            "1.0.0"
        ).execute().body() as List<*>?
        return body ?: emptyList<Any>()
    }

    override fun search(q: String, limit: Int, removeDuplicates: Boolean): Response<List<SearchResult>> {
        val response = (ServiceLocator.create(GeonamesApi::class.java) as GeonamesApi).searchGeonames(
            q.lowercase(Locale.getDefault()),
            LocaleHelper.languageTag(),
            "YOUR_GEONAMES_API_KEY",
            "1.0.0"
        ).execute()
        // When there is no body, as on an error status, the response is returned untouched so the
        // caller can read the error.
        val body = response.body() ?: return response
        // distinctBy keeps the first entry for each (name, countryCode, timezone) triple, so
        // [A/US/NY, A/US/NY, A/CA/Tor] becomes two results.
        val results = if (removeDuplicates) body.distinctBy { Triple(it.name, it.countryCode, it.timezone) } else body
        // The limit is applied after deduplication, so it counts distinct results. A limit of 0
        // yields an empty list, and a negative limit makes take throw IllegalArgumentException.
        // Passing the raw response keeps the original HTTP metadata on the rebuilt success.
        return Response.success(results.take(limit), response.raw())
    }
}
