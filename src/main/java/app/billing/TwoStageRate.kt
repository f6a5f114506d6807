package app.billing

import billing.PurchaseInfo
import com.android.billingclient.api.ProductDetails

/**
 * A product's store listing as the billing handler posts it: [value] is the ProductDetails the
 * purchase flow needs, [price] the formatted price and [timestamp] the price in micros of
 * [currency] (one-time offer, or the first pricing phase of the first subscription offer); for a
 * subscription [periodCode] the billing period of that offer's last (recurring) phase and
 * [offerCode] the period of its first phase when that one is a free trial.
 */
class TwoStageRate(private val productDetails: ProductDetails) : PurchaseInfo {

    private val oneTime = productDetails.oneTimePurchaseOfferDetails

    private val phase = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()

    override val orderId: String get() = productDetails.productId

    override val value: Any get() = productDetails

    override val currency: String get() = oneTime?.priceCurrencyCode ?: phase?.priceCurrencyCode ?: ""

    override val price: String get() = oneTime?.formattedPrice ?: phase?.formattedPrice ?: ""

    override val timestamp: Long get() = oneTime?.priceAmountMicros ?: phase?.priceAmountMicros ?: 0L

    private val phases = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList ?: emptyList()

    override val periodCode: String? get() = phases.lastOrNull()?.billingPeriod

    override val offerCode: String? get() = phases.firstOrNull()?.takeIf { phases.size > 1 && it.priceAmountMicros == 0L }?.billingPeriod

    override fun toString(): String = "${productDetails.productId}: $price"
}
