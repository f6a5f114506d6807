package purchases

import androidx.activity.ComponentActivity
import app.purchases.PurchaseViewModelBase
import billing.PurchaseViewModels

/**
 * This screen's purchases view model, over the application's billing handler.
 */
fun ComponentActivity.asInAppPurchasesViewModel(): PurchaseViewModelBase = PurchaseViewModels.forActivity(this)
