package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.l0_2
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.constraints.g_2
import app.settings.ObserverAdapter
import billing.BillingError
import billing.BillingHandler
import billing.SubscriptionDetails

class SubscriptionViewModel(
    val backend: BillingHandler,
    subscriptionsList: List<SubscriptionDetails>,
) : ViewModel() {

    /**
     * init registers these observers, so they must stay declared above it.
     */
    val errorObserver: SubscriptionViewModelCallback = SubscriptionViewModelCallback(this, 0)
    val dataObserver: SubscriptionViewModelCallback = SubscriptionViewModelCallback(this, 1)
    val data: MutableLiveData<SubscriptionData> = MutableLiveData<SubscriptionData>()
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val errorEvent: l0_2<BillingError> = l0_2<BillingError>(1)
    val subscriptionsFetcher: g_2 = g_2(16, this, subscriptionsList)

    init {
        backend.getError().observeForever(ObserverAdapter(errorObserver))
        backend.getResult().observeForever(ObserverAdapter(dataObserver))
        backend.getLoadingState().observeForever(ObserverAdapter(subscriptionsFetcher))
    }

    /**
     * Undoes the three registrations made in init. Keep both lists in step.
     */
    public override fun onCleared() {
        backend.getError().removeObserver(ObserverAdapter(errorObserver))
        backend.getResult().removeObserver(ObserverAdapter(dataObserver))
        backend.getLoadingState().removeObserver(ObserverAdapter(subscriptionsFetcher))
    }
}
