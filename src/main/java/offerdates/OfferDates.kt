package offerdates

import kotlinx.datetime.LocalDate
import offer.Offer

/** Whether the sale runs on [day]. */
fun Offer.isActive(day: LocalDate): Boolean = contains(day)
