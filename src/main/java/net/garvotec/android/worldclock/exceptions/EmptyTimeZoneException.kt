/*
 * Exception naming the city and country whose time zone came back empty.
 */
package net.garvotec.android.worldclock.exceptions

import androidx.annotation.Keep

@Keep
class EmptyTimeZoneException(cityName: String, country: String) :
    Exception("Empty timezone for `$cityName`/`$country`")
