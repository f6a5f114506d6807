package app.clock

import app.offers3.OfferType
import dateoffer.DateRangeOffer
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import offer.Offer
import offerdates.isActive

data class AnnualSpecialDay(
    val day: Int,
    val month: Int,
    override val offerType: OfferType,
    val daysBefore: DatePeriod,
    val daysAfter: DatePeriod,
): SpecialDay {

    override fun toOffer(now: LocalDate): Offer? {
        // The special day recurs every year, so it is anchored to the current year
        val date = LocalDate(now.year, month, day)
        val d = DateRangeOffer(date, daysAfter, daysBefore)
        // This year's occurrence is checked against now first, then the neighbouring years' ones.
        return if(d.isActive(now)) {
            d
        } else {
            listOf(now.year + 1, now.year - 1)
                .map { DateRangeOffer(LocalDate(it, month, day), daysAfter, daysBefore) }
                .firstOrNull { it.isActive(now) }
        }
    }

}
