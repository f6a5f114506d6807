package dateoffer

import app.misc.TaggedValueHolder
import dates.DateWindow
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import offer.Offer

/**
 * The sale around [date]: from [daysBefore] ahead of it until [daysAfter] past it, its days held by
 * a TaggedValueHolder.
 */
class DateRangeOffer(date: LocalDate, daysAfter: DatePeriod, daysBefore: DatePeriod) : Offer by TaggedValueHolder(
    object : DateWindow {
        override val referenceDate = date
        override val after = daysAfter
        override val before = daysBefore
    }
)
