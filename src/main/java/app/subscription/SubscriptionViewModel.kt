/*
 * Bridges a BillingHandler to screen state. Billing errors go to the one-shot errorEvent, and
 * purchase results replace the purchases held in data. Loading-state changes go to
 * subscriptionsFetcher, which was built with the given subscriptions list. The three observers are
 * attached in init and detached in onCleared.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SingleEventLiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.constraints.OneArgumentAction
import app.settings.ObserverAdapter
import billing.BillingError
import billing.BillingHandler
import billing.SubscriptionDetails
import net.garvotec.android.worldclock.R

class SubscriptionViewModel(
    val backend: BillingHandler,
    subscriptionsList: List<SubscriptionDetails>,
) : ViewModel() {

    /**
     * Kind 0 forwards each BillingError to errorEvent. Kind 1 swaps in new purchases and keeps the
     * available subscriptions already in data.
     */
    val errorObserver: SubscriptionViewModelCallback = SubscriptionViewModelCallback(this, 0)
    val dataObserver: SubscriptionViewModelCallback = SubscriptionViewModelCallback(this, 1)
    val data: MutableLiveData<SubscriptionData> = MutableLiveData<SubscriptionData>()
    /**
     * Starts as false rather than null.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val errorEvent: SingleEventLiveData<BillingError> = SingleEventLiveData<BillingError>(1)
    val subscriptionsFetcher: OneArgumentAction = OneArgumentAction(16, this, subscriptionsList)

    /**
     * observeForever ties these observers to no lifecycle, so they keep running until onCleared
     * removes them.
     */
    init {
        backend.getError().observeForever(ObserverAdapter(errorObserver))
        backend.getResult().observeForever(ObserverAdapter(dataObserver))
        backend.getLoadingState().observeForever(ObserverAdapter(subscriptionsFetcher))
    }

    /**
     * Checks a code entered in the redeem dialog and hands [onResult] the message to show. No code
     * is known to this app, so every code is refused.
     */
    fun validateLuckyPatchCode(code: String, onResult: (Int) -> Unit) {
        onResult(R.string.activity_subscription_redeem_code_invalid)
    }

    public override fun onCleared() {
        backend.getError().removeObserver(ObserverAdapter(errorObserver))
        backend.getResult().removeObserver(ObserverAdapter(dataObserver))
        backend.getLoadingState().removeObserver(ObserverAdapter(subscriptionsFetcher))
    }
}
