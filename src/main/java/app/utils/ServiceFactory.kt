package app.utils

import androidx.preference.PreferenceManager
import error.ErrorMapper
import geonames.GeonamesRepository
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.geonames.rest.GeonamesApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the service selected by [kind] for [ServiceLocator]. 27: the city server's API, at the URL
 * of R.string.geonames_server_url unless the default preferences hold another one under
 * [KEY_GEONAMES_SERVER_URL]; 28: the city lookups over it; 29: the error mapping of the screens.
 */
class ServiceFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        27 -> {
            val context = ServiceLocator.context
            val baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_GEONAMES_SERVER_URL, null) ?: context.getString(R.string.geonames_server_url)
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GeonamesApi::class.java)
        }
        28 -> GeonamesRepository()
        29 -> ErrorMapper()
        else -> throw IllegalArgumentException("Unknown service $kind")
    }

    companion object {
        const val KEY_GEONAMES_SERVER_URL = "geonames.server.url"
    }
}
