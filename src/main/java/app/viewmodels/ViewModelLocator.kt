package app.viewmodels

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing2.SkuEntitlements
import app.purchases.PurchaseViewModel
import app.purchases.PurchaseViewModelBase
import app.utils.ServiceLocator
import billing.BillingHandler

/** The view models screens share. */
object ViewModelLocator {

    /**
     * The purchases view model of this activity, over the app's billing handler and SKU
     * entitlements; it lives as long as the activity.
     */
    fun getPurchasesInfoViewModel(activity: ComponentActivity): PurchaseViewModelBase {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PurchaseViewModel(
                ServiceLocator.get(BillingHandler::class.java),
                ServiceLocator.get(SkuEntitlements::class.java),
                activity.application
            ) as T
        }
        return ViewModelProvider(activity, factory).get(PurchaseViewModel::class.java)
    }
}
