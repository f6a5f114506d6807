package app.utils

import error.ErrorMapper
import geonames.GeonamesRepository
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.geonames.rest.GeonamesApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factories the Application registers in [ServiceLocator]; [a] selects the product. 27: the
 * Retrofit client of the city and time-zone search API, at the base URL of the resources; 28: the
 * search repository over it; 29: the mapper of errors to the screens' error messages.
 */
class ServiceFactory(@JvmField val a: Int) : () -> Any {
    override fun invoke(): Any {
        return when (a) {
            27 -> Retrofit.Builder()
                .baseUrl(ServiceLocator.context.getString(R.string.geonames_api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GeonamesApi::class.java)
            28 -> GeonamesRepository()
            29 -> ErrorMapper()
            else -> throw IllegalArgumentException("Unknown factory $a")
        }
    }
}
