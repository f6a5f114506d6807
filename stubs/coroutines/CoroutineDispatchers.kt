// Stand-in for the privacy-sandbox ad-services library internals (not served here) that the first
// commit's measurement/MeasurementFutures.kt and MeasurementManagerLoader.kt name; the merged
// solnevik/billing/BillingTask.kt (its default kind) reaches them, and no app code builds that kind.
// The dispatcher, scope and async start the measurement futures use: kotlinx-coroutines' own.
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object CoroutineDispatchers {
    val DEFAULT: CoroutineDispatcher = Dispatchers.Default
}

fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(dispatcher)

fun <T> CoroutineScope.startAsync(block: suspend CoroutineScope.() -> T): Deferred<T> = async(block = block)
