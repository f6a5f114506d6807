/*
 * Contract for special days: an offer type plus an optional offer for a date.
 */
package app.clock

import app.offers3.OfferType
import kotlinx.datetime.LocalDate
import offer.Offer

interface SpecialDay {

    val offerType: OfferType

    fun toOffer(now: LocalDate): Offer?

}
