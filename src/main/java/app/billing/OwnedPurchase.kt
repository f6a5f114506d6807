package app.billing

import billing.Purchasable
import com.android.billingclient.api.Purchase

/**
 * A purchased product as the billing handler posts it; the description is the purchase token.
 */
class OwnedPurchase(private val purchase: Purchase, private val subscription: Boolean) : Purchasable {

    override val description: String get() = purchase.purchaseToken

    override val sku: String get() = purchase.products.first()

    override val isSubscription: Boolean get() = subscription

    override fun toString(): String = sku
}
