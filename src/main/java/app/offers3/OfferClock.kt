/*
 * Declares a source of the current date as a kotlinx LocalDate.
 */
package app.offers3

import kotlinx.datetime.LocalDate

interface OfferClock {
    fun today(): LocalDate
}
