package app.skus

import com.android.billingclient.api.BillingClient
import products.ProductQuery

/**
 * The app's one-time (in-app) products, by SKU.
 */
class SkuList(vararg skus: String) : ProductQuery {
    override val productIds: List<String> = skus.toList()
    override val productType: String = BillingClient.ProductType.INAPP
}
