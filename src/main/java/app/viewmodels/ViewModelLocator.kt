package app.viewmodels

import androidx.activity.ComponentActivity
import app.purchases.PurchaseViewModelBase
import billing.PurchaseViewModels

/**
 * The view models screens share.
 */
object ViewModelLocator {

    /** The purchases view model of [activity]. */
    @JvmStatic
    fun getPurchasesInfoViewModel(activity: ComponentActivity): PurchaseViewModelBase = PurchaseViewModels.forActivity(activity)
}
