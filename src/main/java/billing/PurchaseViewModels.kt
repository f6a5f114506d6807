package billing

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.billing2.SkuEntitlements
import app.purchases.PurchaseViewModel
import app.purchases.PurchaseViewModelBase
import app.utils.ServiceLocator
import net.garvotec.android.commons.licensing.IBillingClientHoldingApplication

/**
 * The purchases view model of a screen.
 */
object PurchaseViewModels {

    /**
     * The [activity]'s purchases view model over the application's billing handler; the handler
     * follows the activity's lifecycle (it connects when the activity is created).
     */
    @JvmStatic
    fun forActivity(activity: ComponentActivity): PurchaseViewModelBase {
        val billingHandler = (activity.application as IBillingClientHoldingApplication).billingHandler
        if (billingHandler is LifecycleObserver) {
            activity.lifecycle.addObserver(billingHandler)
        }
        return ViewModelProvider(activity, viewModelFactory {
            initializer { PurchaseViewModel(billingHandler, ServiceLocator.get(SkuEntitlements::class.java), activity.application) }
        })[PurchaseViewModel::class.java]
    }
}
