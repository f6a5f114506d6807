package billing

import android.app.Activity
import androidx.lifecycle.LiveData
import app.offers2.BillingEvent
import kotlinx.coroutines.flow.Flow

/**
 * The billing backend: owned products, product details with prices, errors, and the purchase flows.
 */
interface BillingHandler {

    /**
     * The owned products as a LiveData; null until the first purchase query has answered.
     */
    fun getResult(): LiveData<List<Purchasable>>

    /**
     * Gives the last error as a LiveData. Clients observe it and turn it into an error message
     * to be presented to the user.
     */
    fun getError(): LiveData<BillingError>

    /**
     * The product details by SKU, observed alongside getResult and getError.
     */
    fun getLoadingState(): LiveData<Map<String, PurchaseInfo>>

    /**
     * Purchases as they complete.
     */
    fun getEventFlow(): Flow<BillingEvent>

    /**
     * Starts verification and fetching of the available purchases.
     */
    fun restorePurchases(activity: Activity, requestCode: String)

    /**
     * Starts the purchase of a product from the given activity.
     */
    fun purchaseProduct(activity: Activity, requestCode: String): Int

    /**
     * Subscription counterpart of purchaseProduct, taking the same arguments.
     */
    fun subscribeToProduct(activity: Activity, requestCode: String): Int
}
