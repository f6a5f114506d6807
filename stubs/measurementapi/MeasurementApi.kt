// Stand-in for the privacy-sandbox ad-services library internals (not served here) that the first
// commit's measurement/MeasurementFutures.kt and MeasurementManagerLoader.kt name; the merged
// solnevik/billing/BillingTask.kt (its default kind) reaches them, and no app code builds that kind.
// The measurement API: no ad-services measurement service is here, so its status is 0 (disabled),
// registrations are dropped, and the loader finds no implementation.
package measurementapi

import android.content.Context
import android.net.Uri
import android.view.InputEvent

interface MeasurementApi {
    suspend fun measurementApiStatus(): Int

    /** The status call under the name the merged BillingTask's default kind uses. */
    suspend fun fetch(): Int

    suspend fun registerSource(attributionSource: Uri, event: InputEvent?)

    suspend fun registerTrigger(trigger: Uri)
}

class MeasurementApiImpl(context: Context, kind: Int) : MeasurementApi {
    override suspend fun measurementApiStatus(): Int = 0

    override suspend fun fetch(): Int = measurementApiStatus()

    override suspend fun registerSource(attributionSource: Uri, event: InputEvent?) {}

    override suspend fun registerTrigger(trigger: Uri) {}
}

class MeasurementApiLoader(context: Context, kind: Int) : (Context) -> Any? {
    override fun invoke(context: Context): Any? = null
}

class DeletionRequest

class WebSourceRegistration

class WebSourceRegistrationRequest

class WebTriggerRegistration
