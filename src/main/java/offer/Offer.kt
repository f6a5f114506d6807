package offer

import kotlinx.datetime.LocalDate

/**
 * The days a special-day sale runs, both ends included.
 */
interface Offer : ClosedRange<LocalDate>
