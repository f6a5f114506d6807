package dates

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate

/**
 * A window of days around [referenceDate]: from [before] ahead of it until [after] past it.
 */
interface DateWindow {
    val referenceDate: LocalDate
    val after: DatePeriod
    val before: DatePeriod
}
