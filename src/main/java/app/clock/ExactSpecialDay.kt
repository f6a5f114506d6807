/*
 * Describes a special day on one fixed date that serves as its own DateWindow by exposing the date
 * and its before and after periods. toOffer wraps the day in a TaggedValueHolder and returns that
 * offer only when it reports active for now, otherwise null.
 */
package app.clock

import app.misc.TaggedValueHolder
import app.offers3.OfferType
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import offer.Offer
import offerdates.isActive
import dates.DateWindow

data class ExactSpecialDay(val date: LocalDate, override val offerType: OfferType, val daysBefore: DatePeriod, val daysAfter: DatePeriod) : SpecialDay, DateWindow {

    override val referenceDate: LocalDate get() = date
    override val after: DatePeriod get() = daysAfter
    override val before: DatePeriod get() = daysBefore

    /**
     * Leaves the after period as an empty DatePeriod, so callers need only give the before period.
     */
    constructor(date: LocalDate, offerType: OfferType, daysBefore: DatePeriod): this(date, offerType, daysBefore, DatePeriod())

    override fun toOffer(now: LocalDate): Offer? {
        val offer = TaggedValueHolder(this)
        return if(offer.isActive(now)) {
            offer
        } else {
            null
        }
    }
}
