/*
 * Holds one country's time zone entry: code, zone ID, display name, offset text and comment.
 */
package net.garvotec.android.worldclock.activities.dialogs

import androidx.annotation.Keep

@Keep
data class CountryTimezone(
        val countryCode: String,
        val timezoneId: String,
        val displayName: String,
        val multiTimezoneId: Int,
        val utcOffset: String,
        val comment: String
)
