// PENDING: brought in by branch subscription; deleted at merge
// Bare declarations of the price types that arm 16 of the merged androidx/work/impl/constraints/g_2.kt
// names; only the members that arm touches.
package pricing

import java.math.BigDecimal

class ProductPrice(val period: BillingPeriod, val amount: BigDecimal, val currency: String, val key: String, val offer: OfferType?)

interface PriceDetails {
    fun currencyCode(): String
    fun priceMicros(): Long
    fun periodCode(): String
    fun offerCode(): String?
}

enum class BillingPeriod(val code: String)

enum class OfferType(val code: String)
