package app.billing

import billing.PurchaseInfo
import com.android.billingclient.api.ProductDetails

/**
 * A product's store listing as the billing handler posts it: [value] is the ProductDetails the
 * purchase flow needs, [price] the formatted price and [timestamp] the price in micros of
 * [currency] (one-time offer, or the first pricing phase of the first subscription offer).
 */
class TwoStageRate(private val productDetails: ProductDetails) : PurchaseInfo {

    private val oneTime = productDetails.oneTimePurchaseOfferDetails

    private val phase = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()

    override val orderId: String get() = productDetails.productId

    override val value: Any get() = productDetails

    override val currency: String get() = oneTime?.priceCurrencyCode ?: phase?.priceCurrencyCode ?: ""

    override val price: String get() = oneTime?.formattedPrice ?: phase?.formattedPrice ?: ""

    override val timestamp: Long get() = oneTime?.priceAmountMicros ?: phase?.priceAmountMicros ?: 0L

    override fun toString(): String = "${productDetails.productId}: $price"
}
