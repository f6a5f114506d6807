package billing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.offers2.BillingEvent
import kotlinx.coroutines.launch

/**
 * An outcome of the billing backend for a screen: [Success] a completed purchase of [Success.sku],
 * [Error] a failure the backend reported.
 */
sealed class BillingApiResult {
    data class Success(val sku: String) : BillingApiResult()
    data class Error(val error: BillingError) : BillingApiResult()
}

/**
 * Hands [observer] this backend's outcomes while [owner] lives: each error it posts (getError) as
 * [BillingApiResult.Error], each purchase it completes (getEventFlow) as [BillingApiResult.Success].
 */
fun BillingHandler.observe(owner: LifecycleOwner, observer: Observer<BillingApiResult>) {
    getError().observe(owner) { error -> observer.onChanged(BillingApiResult.Error(error)) }
    owner.lifecycleScope.launch {
        getEventFlow().collect { event ->
            when (event) {
                is BillingEvent.PurchaseEvent -> observer.onChanged(BillingApiResult.Success(event.account))
            }
        }
    }
}
