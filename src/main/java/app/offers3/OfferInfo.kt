/*
 * Value holding an offer type with its start and end dates.
 */
package app.offers3

import kotlinx.datetime.LocalDate

data class OfferInfo(val offerType: OfferType, val start: LocalDate, val end: LocalDate) {

}
