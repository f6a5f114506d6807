/*
 * Packs one of several suspend jobs into a single callable object. The private constructor stores
 * a numeric type, an untyped arg and a label, and invoke picks the job by type and casts arg to
 * what that job expects, so a mismatched arg fails with ClassCastException at the cast. Types 0 to
 * 10 are matched explicitly, and any other value falls to the last branch, which expects a
 * MeasurementFutures. Type 0 hands its continuation to a PurchaseObserver, which resumes it later,
 * and type 9 reads the rating it sends from label.
 */
package solnevik.billing

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.billing.BillingManager
import app.utils.AndroidLogger
import billing.Purchasable
import measurement.MeasurementFutures
import net.garvotec.android.commons.solnevik.worker.LtoNotificationsWorker
import org.json.JSONObject
import storage.PreferencesRepository
import tasks.SuspendTask
import tasks.TaskHolder
import ui.rating.RatingDialogViewModel
import ui.rating.RatingStatus
import androidx.work.ListenableWorker.Result as WorkerResult
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs one of several suspendable jobs, selected by [type], on the given [arg].
 */
class BillingTask private constructor(
    private val type: Int,
    private val arg: Any,
    private var label: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Worker jobs use type 0; that branch never reads label, so it is set to 0.
     */
    constructor(worker: LtoNotificationsWorker) : this(0, worker, 0)

    constructor(arg: Any, type: Int) : this(type, arg, 0)

    /**
     * Type 9 posts a rating, and label carries the rating value that goes into the JSON body.
     */
    constructor(viewModel: RatingDialogViewModel, label: Int) : this(9, viewModel, label)

    @Suppress("FoldInitializerAndIfToElvis", "ComplexMethod")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (type) {
            0 -> {
                val worker = arg as LtoNotificationsWorker
                // Suspends until the PurchaseObserver resumes the continuation, which happens on
                // the first non-null purchase list the LiveData delivers.
                return suspendCancellableCoroutine<WorkerResult> { continuation ->
                    val billingHandler = worker.getOffers()
                    val liveData = billingHandler.getResult()
                    val observer = PurchaseObserver(worker, liveData, continuation)
                    AndroidLogger.debug("Observer installed to $liveData of client $billingHandler")
                    // There is no lifecycle owner here, so observeForever is used and the observer
                    // has to unregister itself, which PurchaseObserver does before resuming.
                    @Suppress("UNCHECKED_CAST")
                    (liveData as LiveData<List<Purchasable>?>).observeForever(observer)
                }
            }
            1 -> {
                val receiver = arg as TaskHolder
                receiver.task.execute()
                return Unit
            }
            2 -> {
                val receiver = arg as SuspendTask
                receiver.execute()
                return Unit
            }
            3 -> {
                val receiver = arg as Deferred<*>
                // Returns whatever the Deferred completes with, or rethrows its failure.
                return receiver.await()
            }
            4 -> {
                return (arg as ConstraintTrackingWorker).startWork()
            }
            5 -> {
                // Only the first emitted preferences snapshot is taken; if the flow completes
                // without emitting, an empty map is returned instead.
                val preferences = (arg as PreferencesRepository).dataStore.data.firstOrNull()
                return preferences?.asMap() ?: emptyMap<Any, Any>()
            }
            6 -> {
                var res = false
                try {
                    (arg as Deferred<*>).await()
                    res = true
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (Log.isLoggable("AdUtils2", Log.ERROR)) {
                        Log.e("AdUtils2", "AdMobMediationAdapter: initialize() failed: ${e.message}", e)
                    }
                }
                return res
            }
            7 -> {
                val receiver = arg as BillingManager
                // The delay doubles per attempt and uses the count before it is incremented: 0
                // attempts gives 2^0 * 1000 = 1000 ms, and 3 attempts give 8000 ms.
                val delayTime: Long = (2.0.pow(receiver.reconnectAttempts) * 1000L).toLong()
                // The logged attempt number is the counter after incrementing, so the first retry
                // logs attempt 1 with a 1000 ms delay.
                AndroidLogger.debug(
                    "Trying to reconnect. Attempt number %d, delay: %d ms",
                    ++receiver.reconnectAttempts,
                    delayTime
                )
                delay(delayTime)
                // The manager itself is passed as the connection listener.
                receiver.billingClient.startConnection(receiver)
                return Unit
            }
            8 -> {
                // The ref must already hold a Deferred; a null element throws NullPointerException
                // here.
                val receiver = (arg as Ref.ObjectRef<*>).element!! as Deferred<*>
                receiver.await()
                return Unit
            }
            9 -> {
                val receiver = arg as RatingDialogViewModel

                try {
                    val serverHost = receiver.server
                    // The project id and language code are URL-encoded because they become path
                    // segments.
                    val urlEncodedProjectId: String = URLEncoder.encode(receiver.projectId, "UTF8").replace("+", "%20")
                    // URLEncoder uses form encoding, which turns a space into +, so + is swapped
                    // for %20 to keep a space inside a path segment: "en US" becomes "en%20US". A
                    // literal + in the input is encoded as %2B and is not affected.
                    val urlEncodedLangCode: String = URLEncoder.encode(receiver.langCode, "UTF8").replace("+", "%20")
                    val urlStr =
                        "https://$serverHost/v1/projects/public/$urlEncodedProjectId/$urlEncodedLangCode/ratings"
                    val url = URL(urlStr)
                    val rating = JSONObject()
                    rating.put("clientId", receiver.clientId)
                    rating.put("appVersion", receiver.appVersion)
                    // The rating sent is the label given to the constructor.
                    rating.put("rating", this.label)
                    AndroidLogger.debug("Sending %s to %s", rating.toString(), url)

                    val urlConnection = url.openConnection() as HttpURLConnection
                    try {
                        urlConnection.requestMethod = "POST"
                        urlConnection.setRequestProperty("Content-Type", "application/json")
                        urlConnection.setRequestProperty("accept", "application/json")
                        urlConnection.doOutput = true
                        OutputStreamWriter(urlConnection.outputStream).use { out ->
                            out.write(rating.toString())
                            out.flush()
                        }
                        // Reading responseCode completes the request and waits for the server's
                        // reply.
                        AndroidLogger.debug("Response code: %d, message: %s", urlConnection.responseCode, urlConnection.responseMessage)

                        // Only 200 and 201 count as success; any other code, including other 2xx
                        // codes, posts ERROR.
                        if (urlConnection.responseCode == HttpURLConnection.HTTP_OK || urlConnection.responseCode == HttpURLConnection.HTTP_CREATED) {

                            // postValue can be called from a background thread, and observers
                            // receive the value on the main thread.
                            receiver.dialogTypeLiveData.postValue(RatingStatus.SUCCESS)

                        } else {

                            receiver.dialogTypeLiveData.postValue(RatingStatus.ERROR)

                        }
                    } finally {
                        // Disconnect runs whether or not writing or reading threw.
                        urlConnection.disconnect()
                    }
                } catch (t: CancellationException) {
                    throw t
                } catch (t: Throwable) {
                    // On an exception the status LiveData is set to ERROR and nothing is
                    // rethrown.
                    AndroidLogger.log(Log.WARN, t, "Error while submitting to the server")
                    receiver.dialogTypeLiveData.postValue(RatingStatus.ERROR)
                }
                // Every outcome that is not a cancellation ends here returning Unit, so success or
                // error is visible only through the LiveData.
                return Unit
            }
            10 -> {
                val receiver = (arg as Flow<*>)
                // collect() with no action drains the flow, so this suspends until the flow
                // completes.
                receiver.collect()
                return Unit
            }
            else -> {
                // Every type not matched above lands here, so an unknown type number surfaces as a
                // ClassCastException on this cast.
                val receiver = (arg as MeasurementFutures).measurementManager
                return receiver.fetch()
            }
        }
    }
}
