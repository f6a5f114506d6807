/*
 * Drives the place search screen end to end against local HTTP servers. Each test points the app
 * at a server through TzTestSupport.setUpApp, starts the activity and submits text into the
 * options-menu SearchView. It then polls with idleUntil until the list, a dialog or the message
 * view changes. A country result leads through TimeZoneSelectionDialog and TimezoneNameDialog to a
 * result intent. A city result finishes at once with its zone and name, and a server answering 500
 * brings up the full-screen error. tearDown stops whichever server the test started.
 */
package net.garvotec.android.worldclock.geonames

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.settings2.TzTestSupport
import app.timezone.ui.TimeZoneSelectionDialog
import com.sun.net.httpserver.HttpServer
import dialogs.TimezoneNameDialog
import net.garvotec.android.worldclock.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class GeoNameSearchActivityTest {

    /**
     * A test sets at most one of the two servers; both are nullable so that tearDown stops only
     * what exists.
     */
    private var server: ReplacementServer? = null
    private var failingServer: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop()
        // A delay of 0 stops the HttpServer without waiting for open exchanges.
        failingServer?.stop(0)
    }

    private fun startSearch(): GeoNameSearchActivity {
        val activity = Robolectric.buildActivity(
            GeoNameSearchActivity::class.java,
            GeoNameSearchActivity.createSearchIntent(org.robolectric.RuntimeEnvironment.getApplication())
        ).setup().get()
        // The condition is already true, so this only settles the freshly set-up activity; the
        // later waits name the state they need.
        TzTestSupport.idleUntil { true }
        return activity
    }

    private fun query(activity: GeoNameSearchActivity, text: String) {
        // The SearchView is the action view of the menu item R.id.search, so the options menu must
        // exist, which setup() provides.
        val searchView = shadowOf(activity).optionsMenu.findItem(R.id.search).actionView as SearchView
        // Passing true submits the query, firing the submit listener rather than only a text
        // change.
        searchView.setQuery(text, true)
    }

    private fun rowTexts(recyclerView: RecyclerView): List<String> {
        // layOut gives the RecyclerView a size so that rows are bound; childCount counts only
        // laid-out rows, not every adapter item.
        TzTestSupport.layOut(recyclerView)
        return (0 until recyclerView.childCount).map {
            recyclerView.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString()
        }
    }

    @Test
    fun aCountryLeadsThroughItsZonesAndTheNameToTheResult() {
        server = ReplacementServer.start(0, Paths.get("stubs/server/geonames.tsv"))
        TzTestSupport.setUpApp(server!!.baseUrl())
        val activity = startSearch()
        val list = activity.binding.recyclerView
        // The query waits for the country names from the server, so the rows can show the country
        // in brackets.
        TzTestSupport.idleUntil { activity.countryNames.isNotEmpty() }

        query(activity, "austral")
        TzTestSupport.idleUntil { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("Australia (Australia)"), rowTexts(list))

        // A country row opens the zone dialog instead of finishing the activity.
        list.getChildAt(0).performClick()
        // The dialog is looked up by tag inside the poll because it may not exist yet, and its
        // adapter fills after it appears.
        TzTestSupport.idleUntil {
            val dialog = activity.supportFragmentManager.findFragmentByTag("TimeZoneSelectionDialog") as TimeZoneSelectionDialog?
            (dialog?.adapter?.itemCount ?: 0) > 0
        }
        val zoneDialog = activity.supportFragmentManager.findFragmentByTag("TimeZoneSelectionDialog") as TimeZoneSelectionDialog
        val zones = zoneDialog.dialog!!.findViewById<RecyclerView>(R.id.dialogTimezoneSelectionTimezones)
        TzTestSupport.layOut(zones)
        // Rows are matched by the city in text2; first throws NoSuchElementException if no
        // laid-out row reads Perth.
        val perth = (0 until zones.childCount).map { zones.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.text2).text == "Perth" }
        assertEquals("UTC+08:00", perth.findViewById<TextView>(android.R.id.text1).text.toString())
        perth.performClick()
        TzTestSupport.idleUntil { activity.supportFragmentManager.findFragmentByTag("TimezoneNameDialog") != null }

        val nameDialog = activity.supportFragmentManager.findFragmentByTag("TimezoneNameDialog") as TimezoneNameDialog
        (nameDialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TzTestSupport.idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("Australia/Perth", result.getStringExtra(GeoNameSearchActivity.SELECTED_TIMEZONE_EXTRA))
        assertEquals("Perth", result.getStringExtra(GeoNameSearchActivity.CITY_NAME_EXTRA))
    }

    @Test
    fun aCityIsReturnedAtOnce() {
        server = ReplacementServer.start(0, Paths.get("stubs/server/geonames.tsv"))
        TzTestSupport.setUpApp(server!!.baseUrl())
        val activity = startSearch()
        val list = activity.binding.recyclerView
        // the country names come from the server's /country-name
        TzTestSupport.idleUntil { activity.countryNames.isNotEmpty() }

        query(activity, "berlin")
        TzTestSupport.idleUntil { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("Berlin (Germany)"), rowTexts(list))

        query(activity, "paris")
        // The list still holds Berlin's single row after the new query, so waiting for more than
        // one row makes sure the Paris results have arrived.
        TzTestSupport.idleUntil { list.adapter!!.itemCount > 1 }
        assertEquals(listOf("Paris (France)", "Paris (United States)"), rowTexts(list))
        // The second row, Paris (United States), is expected to give America/Chicago.
        list.getChildAt(1).performClick()

        // A city row finishes the activity inside the click itself, so no wait comes before this
        // check.
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals("America/Chicago", result.getStringExtra(GeoNameSearchActivity.SELECTED_TIMEZONE_EXTRA))
        assertEquals("Paris", result.getStringExtra(GeoNameSearchActivity.CITY_NAME_EXTRA))
    }

    @Test
    fun aFailingServerShowsTheErrorScreen() {
        // Port 0 lets the system choose a free loopback port; every path answers 500, and length
        // -1 means no body is sent.
        failingServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
            }
            start()
        }
        // The base URL is built from the port the server actually bound.
        TzTestSupport.setUpApp("http://127.0.0.1:${failingServer!!.address.port}/")
        val activity = startSearch()

        query(activity, "prague")
        val messageView = activity.binding.messageView
        TzTestSupport.idleUntil { messageView.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
        assertEquals(
            activity.getString(R.string.generic_error_msg, "HttpException"),
            messageView.findViewById<TextView>(R.id.fullScreenMessageViewTitle).text.toString()
        )
        assertEquals(
            activity.getString(android.R.string.ok),
            messageView.findViewById<TextView>(R.id.fullScreenMessageViewActionButton).text.toString()
        )
    }
}
