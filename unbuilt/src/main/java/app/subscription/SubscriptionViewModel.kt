package app.subscription

import androidx.lifecycle.i1_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.m0_2
import androidx.work.impl.constraints.g_2
import app.settings.ObserverAdapter
import billing.BillingError
import billing.BillingHandler
import billing.SubscriptionDetails

class SubscriptionViewModel(
    val backend: BillingHandler,
    subscriptionsList: List<SubscriptionDetails>,
) : i1_2() {

    /**
     * init registers these observers, so they must stay declared above it.
     */
    val errorObserver: SubscriptionViewModelCallback = SubscriptionViewModelCallback(this, 0)
    val dataObserver: SubscriptionViewModelCallback = SubscriptionViewModelCallback(this, 1)
    val data: m0_2<SubscriptionData> = m0_2<SubscriptionData>()
    val loading: m0_2<Boolean> = m0_2<Boolean>(false)
    val errorEvent: l0_2<BillingError> = l0_2<BillingError>(1)
    val subscriptionsFetcher: g_2 = g_2(16, this, subscriptionsList)

    init {
        backend.error.f(ObserverAdapter(errorObserver))
        backend.result().f(ObserverAdapter(dataObserver))
        backend.loadingState().f(ObserverAdapter(subscriptionsFetcher))
    }

    /**
     * Undoes the three registrations made in init. Keep both lists in step.
     */
    public override fun d() {
        backend.error.j(ObserverAdapter(errorObserver))
        backend.result().j(ObserverAdapter(dataObserver))
        backend.loadingState().j(ObserverAdapter(subscriptionsFetcher))
    }
}
