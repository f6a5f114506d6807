/*
 * Holds the display prices, label resource, discounted SKU, percentage and expiry date of a
 * limited-time offer.
 */
package app.offers2

import kotlinx.datetime.LocalDate

data class LimitedTimeOfferInfo(
    val originalPrice: String,
    val discountedPrice: String,
    val discountedProductLabelResId: Int,
    val discountedSku: String,
    val discountPct: Int,
    val validUntil: LocalDate,
)
