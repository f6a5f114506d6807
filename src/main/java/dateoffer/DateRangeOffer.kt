package dateoffer

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import offer.Offer

/**
 * The sale around [date]: from [before] ahead of it until [after] past it.
 */
class DateRangeOffer(val date: LocalDate, val after: DatePeriod, val before: DatePeriod) : Offer {
    override val start: LocalDate = date.minus(before)
    override val endInclusive: LocalDate = date.plus(after)

    override fun toString(): String = "DateRangeOffer($start..$endInclusive)"
}
