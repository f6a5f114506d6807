package billing

import android.app.Activity
import androidx.lifecycle.m0_2

/**
 * P is the product type and S the purchase record type this handler works with.
 */
interface BillingHandler<P : Purchasable, S : PurchaseInfo> {

    /**
     * Tells whether the user has a purchase, as a LiveData.
     */
    fun getResult(): m0_2<Boolean>

    /**
     * Gives the last error as a LiveData. Clients observe it and turn it into an error message
     * to be presented to the user.
     */
    fun getError(): m0_2<BillingError?>

    /**
     * Boolean loading flag, observed alongside getResult and getError.
     */
    fun getLoadingState(): m0_2<Boolean>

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
