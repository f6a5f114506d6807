package app.settings

import kotlinx.datetime.LocalDate

/**
 * The validity window stored for each offer id.
 */
interface OfferSettings {
    fun contains(key: String): Boolean
    fun save(key: String, start: LocalDate, end: LocalDate)
    fun validFrom(key: String): LocalDate
    fun validUntil(key: String): LocalDate
}
