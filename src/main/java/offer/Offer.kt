package offer

import kotlinx.datetime.LocalDate
import ranges.ClosedBounds

/**
 * The days a special-day sale runs, both ends included.
 */
typealias Offer = ClosedBounds<LocalDate>
