package app.validity

import android.content.SharedPreferences
import app.settings.OfferSettings
import kotlinx.datetime.LocalDate

/**
 * Offer validity windows in [preferences], as ISO dates under "<key>_from" and "<key>_until".
 * [kind] is the case of the merged storage class the app builds (29: offer validity).
 */
class ValidityStorage(private val preferences: SharedPreferences, val kind: Int) : OfferSettings {

    override fun contains(key: String): Boolean = preferences.contains("${key}_from")

    override fun save(key: String, start: LocalDate, end: LocalDate) {
        preferences.edit().putString("${key}_from", start.toString()).putString("${key}_until", end.toString()).apply()
    }

    override fun validFrom(key: String): LocalDate = LocalDate.parse(preferences.getString("${key}_from", null)!!)

    override fun validUntil(key: String): LocalDate = LocalDate.parse(preferences.getString("${key}_until", null)!!)
}
