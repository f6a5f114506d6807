/*
 * Checks the list of saved zones. It covers adding zones as the city search returns them, showing
 * them as analog or digital clocks, and moving or removing rows through the row popup menu. setUp
 * attaches a fresh MyTimezonesFragment to a TabHostActivity. The helpers feed search results
 * through onActivityResult, drain the main looper, and compare both the shown row names and the
 * order ThemeSaver stored. A stored entry is the zone id and the city joined by a tab.
 */
package app.settings2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity
import menus.MenuItemClickLambda
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class MyTimezonesFragmentTest {

    private lateinit var activity: TabHostActivity
    private lateinit var fragment: MyTimezonesFragment

    @Before
    fun setUp() {
        TzTestSupport.setUpApp()
        activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        fragment = MyTimezonesFragment()
        // commitNow attaches the fragment synchronously, so its view and recyclerView exist before
        // each test starts.
        activity.supportFragmentManager.beginTransaction().add(R.id.content, fragment).commitNow()
    }

    private fun addFromSearch(zone: String, city: String) {
        // Builds the Intent the search screen returns, with the chosen zone and city as extras.
        val result = Intent()
            .putExtra(GeoNameSearchActivity.SELECTED_TIMEZONE_EXTRA, zone)
            .putExtra(GeoNameSearchActivity.CITY_NAME_EXTRA, city)
        fragment.onActivityResult(1457, Activity.RESULT_OK, result)
        // Even with a condition that is already true, idleUntil idles the main looper once for 100
        // ms. That runs the work the result posted before the rows are read.
        TzTestSupport.idleUntil { true }
    }

    /**
     * The entries ThemeSaver has stored, in stored order, each as zone, tab, city.
     */
    private fun savedZones() = ThemeSaver.get(activity).timezones

    /**
     * The names the laid-out rows show, from top to bottom.
     */
    private fun names() = TzTestSupport.rows(fragment.recyclerView).map { it.timezoneNameView.text.toString() }

    @Test
    fun withoutZonesTheNoDataViewOpensTheCitySearch() {
        val noData = fragment.requireView().findViewById<FullScreenMessageView>(R.id.noDataView)
        assertEquals(View.VISIBLE, noData.visibility)
        noData.findViewById<View>(R.id.fullScreenMessageViewActionButton).performClick()
        // The empty-state button starts the search for a result, which is the path whose reply
        // addFromSearch imitates.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GeoNameSearchActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun twoZonesFromTheSearchAreListedWithTheirLocalTimesInBothModes() {
        addFromSearch("Europe/Prague", "Prague")
        addFromSearch("Asia/Tokyo", "Tokyo")
        // Each added zone goes to the end of the stored list.
        assertArrayEquals(arrayOf("Europe/Prague\tPrague", "Asia/Tokyo\tTokyo"), savedZones())
        assertEquals(listOf("Prague", "Tokyo"), names())

        // analog clocks first
        val zones = listOf("Europe/Prague", "Asia/Tokyo")
        TzTestSupport.rows(fragment.recyclerView).forEachIndexed { i, row ->
            assertEquals(View.VISIBLE, row.analogClock.visibility)
            val now = DateTime.now(DateTimeZone.forID(zones[i]))
            assertEquals(now.hourOfDay, row.analogClock.time.displayHour)
            // The minute may be off by one because the clock was read when the row was bound,
            // before this now.
            assertTrue(Math.abs(now.minuteOfHour - row.analogClock.time.minute) <= 1)
            // The code field shows the bare zone id.
            assertEquals(zones[i], row.timezoneCodeView.text.toString())
        }

        // the menu toggle switches to digital clocks
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.main_activity_toggle_view))
        TzTestSupport.rows(fragment.recyclerView).forEachIndexed { i, row ->
            assertEquals(View.VISIBLE, row.digitalClock.visibility)
            val now = DateTime.now(DateTimeZone.forID(zones[i]))
            val shown = row.digitalClock.findViewById<TextView>(R.id.timeTv).text.toString()
            // Accepts the current minute or the one before, in 12-hour form with two-digit
            // minutes. For example, 13:05 gives 1:05 or 1:04.
            val expected = (0..1).map { now.minusMinutes(it) }.map {
                val h = it.hourOfDay % 12
                "${if (h == 0) 12 else h}:${"%02d".format(it.minuteOfHour)}"
            }
            assertTrue("$shown in $expected", shown in expected)
        }
        // The mode is stored as analogMode in the fragment's own preferences file. Because the
        // default here is true, this fails if nothing was written.
        assertEquals(false, activity.getSharedPreferences("MyTimezonesFragment", 0).getBoolean("analogMode", true))
    }

    @Test
    fun aRowMovesDownAndIsRemoved() {
        addFromSearch("Europe/Prague", "Prague")
        addFromSearch("Asia/Tokyo", "Tokyo")
        val adapter = fragment.getAdapter()
        // The PopupMenu is used only to inflate the row menu, so the click handler gets real
        // MenuItems with the ids it checks.
        val menu = PopupMenu(activity, fragment.recyclerView).apply {
            menuInflater.inflate(R.menu.my_timezones_fragment_popup_menu, menu)
        }.menu

        // Acts on the first row's entry: Prague moves down below Tokyo.
        MenuItemClickLambda(6, adapter, adapter.timezones[0])
            .onMenuItemClick(menu.findItem(R.id.my_timezones_fragment_popup_menu_move_down))
        TzTestSupport.idleUntil { true }
        assertArrayEquals(arrayOf("Asia/Tokyo\tTokyo", "Europe/Prague\tPrague"), savedZones())
        assertEquals(listOf("Tokyo", "Prague"), names())

        // The first row is now Tokyo, so removing it leaves only Prague.
        MenuItemClickLambda(6, adapter, adapter.timezones[0])
            .onMenuItemClick(menu.findItem(R.id.my_timezones_fragment_popup_menu_remove))
        TzTestSupport.idleUntil { true }
        assertArrayEquals(arrayOf("Europe/Prague\tPrague"), savedZones())
        assertEquals(listOf("Prague"), names())
    }

    @Test
    fun theFirstRowCannotMoveUp() {
        addFromSearch("Europe/Prague", "Prague")
        addFromSearch("Asia/Tokyo", "Tokyo")
        val adapter = fragment.getAdapter()
        // Asks to move the first entry up (-1) and the last entry down (+1). Both moves go past
        // the ends, so the stored order stays as it was.
        TimezoneLambda(fragment, 0).invoke(adapter.timezones[0], -1)
        TimezoneLambda(fragment, 0).invoke(adapter.timezones[1], 1)
        assertArrayEquals(arrayOf("Europe/Prague\tPrague", "Asia/Tokyo\tTokyo"), savedZones())
    }
}
