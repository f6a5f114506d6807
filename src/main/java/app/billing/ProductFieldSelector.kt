/*
 * Maps an Int fixed at construction to one cast-and-read on the argument, mostly fields of Play
 * billing product details; an argument of the wrong type throws ClassCastException.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import app.error.ErrorInfoFactory.ErrorActionListener
import od.b0_2

/**
 * Returns a value taken from its argument, chosen by [selectorType].
 */
class ProductFieldSelector(private val selectorType: Int) : Function1<Any, Any?> {

    /**
     * Selector 5 uses a safe cast and yields null on a mismatch, and any unlisted selector casts
     * the argument to String and returns it.
     */
    override fun invoke(p1: Any): Any? {
        return when (selectorType) {
            1 -> (p1 as ProductDetails.PricingPhase).priceCurrencyCode
            4 -> (p1 as ProductDetails.PricingPhase).toString()
            2 -> (p1 as ProductDetails.OneTimePurchaseOfferDetails).priceCurrencyCode
            0 -> (p1 as ProductDetails.OneTimePurchaseOfferDetails).priceAmountMicros
            3 -> (p1 as ProductDetails.PricingPhase).billingPeriod
            5 -> p1 as? b0_2
            6 ->  (p1 as ErrorActionListener).onAction()
            else -> (p1 as String)
        }
    }
}
