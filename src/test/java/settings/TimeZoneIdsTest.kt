/*
 * Checks how a saved entry splits into a zone id and a city. A tab separates them, and without a
 * tab the city comes from the zone, as America/New_York gives New York.
 */
package settings

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeZoneIdsTest {

    @Test
    fun aSavedEntryIsZoneTabCity() {
        assertEquals("Europe/Prague", TimeZoneIds.getTimezoneId("Europe/Prague\tPraha"))
        assertEquals("Praha", TimeZoneIds.getCityName("Europe/Prague\tPraha"))
        // Everything after the tab, spaces and brackets included, is kept as the city.
        assertEquals("Sydney (office)", TimeZoneIds.getCityName("Australia/Sydney\tSydney (office)"))
    }

    @Test
    fun anEntryWithoutCityNamesItsZone() {
        assertEquals("America/New_York", TimeZoneIds.getTimezoneId("America/New_York"))
        assertEquals("New York", TimeZoneIds.getCityName("America/New_York"))
    }
}
