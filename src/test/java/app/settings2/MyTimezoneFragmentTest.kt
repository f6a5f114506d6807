/*
 * Checks the single-hour planner tab. After zones are saved through ThemeSaver, choosing an hour
 * shows each saved zone's time, day word and colour for that hour in the first zone. Every test
 * follows the same order: save zones, build a TabHostActivity, add a MyTimezoneFragment with
 * commitNow so its view exists, then call chooseHour and read the rows through TzTestSupport.rows.
 */
package app.settings2

import android.graphics.Color
import android.view.View
import android.widget.TextView
import net.garvotec.android.worldclock.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyTimezoneFragmentTest {

    @Before
    fun setUp() {
        // Puts the preferences, themes and ServiceLocator entries in place before any view is
        // built.
        TzTestSupport.setUpApp()
    }

    @Test
    fun showsEachZonesTimeAndDayForTheChosenHour() {
        ThemeSaver.get(RuntimeEnvironment.getApplication())
            .saveTimezones(listOf("Europe/Prague\tPrague", "Pacific/Honolulu\tHonolulu"))
        val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        val fragment = MyTimezoneFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.content, fragment).commitNow()

        // The hour is taken in the first saved zone, Prague, as the label checked at the end
        // shows.
        fragment.chooseHour(9)
        // Today's date at 09:00 Prague time; converting it to Honolulu below gives the expected
        // second row.
        val moment = DateTime.now(DateTimeZone.forID("Europe/Prague")).withTime(9, 0, 0, 0)
        val honolulu = moment.withZone(DateTimeZone.forID("Pacific/Honolulu"))
        val rows = TzTestSupport.rows(fragment.requireView().findViewById(R.id.recyclerView))

        assertEquals(2, rows.size)
        assertEquals("Prague", rows[0].timezoneNameView.text.toString())
        assertEquals("9:00", rows[0].digitalClock.findViewById<TextView>(R.id.timeTv).text.toString())
        assertEquals("Today", rows[0].softDateView.text.toString())
        assertEquals("Honolulu", rows[1].timezoneNameView.text.toString())
        // Expected 12-hour text, where hour 0 shows as 12. In winter Prague is UTC+1, so 9:00
        // there is 22:00 the day before in Honolulu, shown as 10:00.
        val h = honolulu.hourOfDay % 12
        assertEquals("${if (h == 0) 12 else h}:00", rows[1].digitalClock.findViewById<TextView>(R.id.timeTv).text.toString())
        // 9:00 in Prague is the evening before in Honolulu
        assertEquals("Yesterday", rows[1].softDateView.text.toString())
        assertEquals(
            "9:00 in Prague",
            fragment.requireView().findViewById<TextView>(R.id.meetingPlannerHourLabel).text.toString()
        )
    }

    @Test
    fun theHourNightStartsAtShowsAsNight() {
        ThemeSaver.get(RuntimeEnvironment.getApplication()).saveTimezones(listOf("Europe/Prague\tPrague"))
        val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        val fragment = MyTimezoneFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.content, fragment).commitNow()

        // Night starts at 19:00 unless set otherwise.
        fragment.chooseHour(19)
        val row = TzTestSupport.rows(fragment.requireView().findViewById(R.id.recyclerView))[0]
        // White text is how this row marks a night hour.
        assertEquals(Color.WHITE, row.digitalClock.findViewById<TextView>(R.id.timeTv).currentTextColor)
    }

    @Test
    fun withoutZonesItOffersTheCitySearch() {
        // No zones are saved in this test, so the fragment starts empty.
        val activity = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        val fragment = MyTimezoneFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.content, fragment).commitNow()
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.noDataView).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.recyclerView).visibility)
    }
}
