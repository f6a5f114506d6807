// Stand-in for the privacy-sandbox ad-services library internals (not served here) that the first
// commit's measurement/MeasurementFutures.kt and MeasurementManagerLoader.kt name; the merged
// solnevik/billing/BillingTask.kt (its default kind) reaches them, and no app code builds that kind.
// A deferred result seen as a ListenableFuture (WorkManager's settable future).
package futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.toListenableFuture(): ListenableFuture<T> {
    val future = SettableFuture.create<T>()
    invokeOnCompletion { cause ->
        if (cause == null) future.set(getCompleted()) else future.setException(cause)
    }
    return future
}
