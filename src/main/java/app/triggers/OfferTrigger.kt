package app.triggers

import app.clock.AnnualSpecialDay
import app.clock.ExactSpecialDay
import app.clock.SpecialDay
import app.offers3.DatePeriods
import app.offers3.OfferType
import app.offers3.PurchaseOfferBase
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.Month
import kotlinx.datetime.plus

/**
 * What sets off an offer. Kind 0: the special days ([specialDays]), each with its sale from three days
 * before the day until one day after it.
 */
class OfferTrigger(val kind: Int) {

    /**
     * The special days of the current year (the movable feasts computed for it).
     */
    val specialDays: Any
        get() {
            val year = PurchaseOfferBase.systemDateSource.today().year
            val before = DatePeriods.periodOfDays(3)
            val after = DatePeriods.defaultPeriod()
            return listOf<SpecialDay>(
                AnnualSpecialDay(1, 1, OfferType.NEW_YEAR, before, after),
                AnnualSpecialDay(14, 2, OfferType.VALENTINE_DAY, before, after),
                ExactSpecialDay(easterSunday(year), OfferType.EASTER, before, after),
                ExactSpecialDay(nthSunday(year, Month.MAY, 2), OfferType.MOTHERS_DAY, before, after),
                ExactSpecialDay(nthSunday(year, Month.JUNE, 3), OfferType.FATHERS_DAY, before, after),
                AnnualSpecialDay(31, 10, OfferType.HALLOWEEN, before, after),
                AnnualSpecialDay(25, 12, OfferType.XMAS, before, after),
            )
        }

    private fun nthSunday(year: Int, month: Month, n: Int): LocalDate {
        var day = LocalDate(year, month, 1)
        while (day.dayOfWeek != DayOfWeek.SUNDAY) day = day.plus(DatePeriod(days = 1))
        return day.plus(DatePeriod(days = 7 * (n - 1)))
    }

    /** Gregorian Easter Sunday (anonymous Gregorian algorithm). */
    private fun easterSunday(year: Int): LocalDate {
        val a = year % 19
        val b = year / 100
        val c = year % 100
        val f = (b + 8) / 25
        val g = (b - f + 1) / 3
        val h = (19 * a + b - b / 4 - g + 15) % 30
        val l = (32 + 2 * (b % 4) + 2 * (c / 4) - h - c % 4) % 7
        val m = (a + 11 * h + 22 * l) / 451
        val n = h + l - 7 * m + 114
        return LocalDate(year, n / 31, n % 31 + 1)
    }
}
