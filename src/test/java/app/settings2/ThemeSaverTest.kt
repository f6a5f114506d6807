/*
 * Checks that ThemeSaver gives saved zone entries back in their order, with or without a
 * tab-separated city name, through a second ThemeSaver.get as well as the first.
 */
package app.settings2

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeSaverTest {

    @Test
    fun savedZonesComeBackInTheirOrder() {
        val store = ThemeSaver.get(RuntimeEnvironment.getApplication())
        // A fresh store reads as an empty array, not null.
        assertArrayEquals(emptyArray<String>(), store.timezones)
        store.saveTimezones(listOf("Europe/Prague\tPrague", "Asia/Tokyo\tTokyo", "America/New_York"))
        assertArrayEquals(
            arrayOf("Europe/Prague\tPrague", "Asia/Tokyo\tTokyo", "America/New_York"),
            ThemeSaver.get(RuntimeEnvironment.getApplication()).timezoneIds()
        )
        // Saving an empty list clears every stored entry.
        store.saveTimezones(emptyList())
        assertArrayEquals(emptyArray<String>(), store.loadTimezones())
    }
}
