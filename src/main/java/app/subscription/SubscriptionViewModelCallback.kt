package app.subscription

import billing.BillingError
import billing.Purchasable

class SubscriptionViewModelCallback(
    @JvmField val viewModel: SubscriptionViewModel,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // The error is forwarded to errorEvent unchanged.
            0 -> {
                val error = value as BillingError
                viewModel.errorEvent.setValue(error)
            }
            else -> {
                // Only the purchases are replaced. The available subscriptions carry over, or
                // become an empty list when data.getValue() returns null.
                @Suppress("UNCHECKED_CAST")
                val items = value as List<Purchasable>
                val data = viewModel.data
                data.setValue(
                    SubscriptionData(
                        items,
                        data.getValue()?.availableSubscriptions ?: emptyList()
                    )
                )
            }
        }
    }
}
