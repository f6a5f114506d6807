package app.offerstorage

import android.content.SharedPreferences
import kotlinx.datetime.LocalDate

/**
 * What a first-open offer keeps: the day the app was first opened.
 */
class OfferPreferences(private val preferences: SharedPreferences) {

    var firstOpened: LocalDate?
        get() = preferences.getString("first_opened", null)?.let { LocalDate.parse(it) }
        set(value) {
            preferences.edit().putString("first_opened", value?.toString()).apply()
        }
}
