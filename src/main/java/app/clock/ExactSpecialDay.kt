package app.clock

import dateoffer.DateRangeOffer
import app.offers3.OfferType
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import offer.Offer
import offerdates.isActive

data class ExactSpecialDay(val date: LocalDate, override val offerType: OfferType, val daysBefore: DatePeriod, val daysAfter: DatePeriod) : SpecialDay {

    /**
     * Leaves daysAfter as an empty period.
     */
    constructor(date: LocalDate, offerType: OfferType, daysBefore: DatePeriod): this(date, offerType, daysBefore, DatePeriod())

    override fun toOffer(now: LocalDate): Offer? {
        // The sale window around the date; null when it is inactive on now.
        val offer = DateRangeOffer(date, daysAfter, daysBefore)
        return if(offer.isActive(now)) {
            offer
        } else {
            null
        }
    }
}
