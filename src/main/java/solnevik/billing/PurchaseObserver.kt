/*
 * Completes a worker that waits for purchase data. The observer is registered with observeForever
 * on a LiveData. On the first non-null list it reports the purchased SKUs to the worker's
 * notifier, detaches itself, shows at most one offer notification and resumes the suspended
 * coroutine with a worker result. Null values are skipped and keep the observer attached, so the
 * coroutine stays suspended until a real list arrives. The liveData field is held only so the
 * observer can remove itself, which happens before the continuation is resumed.
 */
package solnevik.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.utils.AndroidLogger
import billing.Purchasable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.garvotec.android.commons.solnevik.worker.LtoNotificationsWorker
import net.garvotec.android.worldclock.R
import app.offers3.OfferType
import app.offers3.PurchasedSkusUpdated
import androidx.work.ListenableWorker.Result.Failure as FailureResult
import androidx.work.ListenableWorker.Result.Success as SuccessResult
import androidx.work.ListenableWorker.Result as WorkerResult

/**
 * Observed for purchases and resumes coroutine's continuation when new purchases come.
 */
class PurchaseObserver(
    private val worker: LtoNotificationsWorker,
    private val liveData: LiveData<*>,
    private val continuation: CancellableContinuation<WorkerResult>
) : Observer<List<Purchasable>?> {

    /**
     * As a LiveData observer this runs on the main thread, and all the work below, including
     * posting notifications, happens synchronously inside this call.
     */
    override fun onChanged(purchases: List<Purchasable>?) {
        AndroidLogger.debug("onChanged called, value=%s", purchases)

        if (purchases != null) {
            // An empty list still counts as a delivered result and goes through the full path
            // below, just with no SKUs.
            if (purchases.isEmpty()) {
                AndroidLogger.debug("List purchases is not null but empty")
            } else {
                AndroidLogger.debug("Found purchases: ${purchases.joinToString(transform = SkuMapper)}")
            }

            // The SKU update is sent before the observer is removed and before findOffer is
            // called.
            worker.getNotifier().handleEvent(PurchasedSkusUpdated(purchases.map { it.sku }))

            // Removing the observer before processing stops later LiveData values from reaching it
            // and resuming the continuation a second time, which would throw
            // IllegalStateException.
            @Suppress("UNCHECKED_CAST") (liveData as LiveData<List<Purchasable>?>).removeObserver(this)
            // Any exception while finding or notifying an offer becomes a Failure result instead
            // of escaping onChanged, so the coroutine is still resumed.
            val result: WorkerResult = try {
                AndroidLogger.debug("Processing offers")
                val offer = worker.getNotifier().findOffer(true)
                AndroidLogger.debug("oGoingOffer is %s", offer)

                // When no offer is found, no notification is shown, but the result is still
                // Success.
                offer?.let {
                    AndroidLogger.debug("Offer is not null: $it")
                    // An offer already marked wasNotified is skipped, so the same offer is not
                    // shown twice.
                    if (!it.wasNotified) {
                        val appContext = worker.applicationContext
                        @Suppress("ComplexWhen")
                        when (it.offerType) {
                            OfferType.HALLOWEEN -> {
                                worker.notifyOffer(
                                    appContext,
                                    it,
                                    R.string.offer_happy_halloween,
                                    R.string.offer_happy_halloween_text
                                )
                            }
                            OfferType.XMAS -> {
                                worker.notifyOffer(
                                    appContext,
                                    it,
                                    R.string.offer_happy_xmas,
                                    R.string.offer_happy_xmas_text
                                )
                            }
                            OfferType.NEW_YEAR -> {
                                worker.notifyOffer(
                                    appContext,
                                    it,
                                    R.string.offer_happy_new_year,
                                    R.string.offer_happy_new_year_text
                                )
                            }
                            OfferType.VALENTINE_DAY -> {
                                worker.notifyOffer(
                                    appContext,
                                    it,
                                    R.string.offer_happy_valentine_day,
                                    R.string.offer_happy_valentine_day_text
                                )
                            }
                            OfferType.EASTER -> {
                                worker.notifyOffer(
                                    appContext,
                                    it,
                                    R.string.offer_happy_easter,
                                    R.string.offer_happy_easter_text
                                )
                            }
                            OfferType.MOTHERS_DAY -> {
                                worker.notifyOffer(
                                    appContext,
                                    it,
                                    R.string.offer_happy_mothers_day,
                                    R.string.offer_happy_mothers_day_text
                                )
                            }
                            OfferType.FATHERS_DAY -> {
                                worker.notifyOffer(
                                    appContext,
                                    it,
                                    R.string.offer_happy_fathers_day,
                                    R.string.offer_happy_fathers_day_text
                                )
                            }
                            else -> {
                                worker.notifyOffer(
                                    appContext,
                                    it,
                                    R.string.offer_generic,
                                    R.string.offer_generic_text
                                )
                            }
                        }
                    } else {
                        AndroidLogger.debug("Offer was already notified, skipping")
                    }
                }

                AndroidLogger.debug("Worker finished with success")
                SuccessResult()
            } catch (e: Throwable) {
                AndroidLogger.error(e, "Error while executing worked")
                FailureResult()
            }
            // Resuming hands the result back to the suspended type-0 job in BillingTask, which
            // returns it as its own result.
            continuation.resume(result)
        } else {
            // A null value leaves the observer registered and the continuation suspended until a
            // later non-null list arrives.
            AndroidLogger.debug("Null list of purchases received")
        }
    }
}
