/*
 * Helpers shared by the time-zone tab tests and the city search tests. setUpApp puts preferences,
 * themes and ServiceLocator factories in place. idleUntil pumps the main looper until a condition
 * holds. rows lays out a RecyclerView and returns its TimezoneViewHolders. TabHostActivity gives
 * the tab fragments a themed host with an R.id.content container to be added to, and tests call
 * setUpApp before building it.
 */
package app.settings2

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorInfoFactory
import app.prefs2.PreferenceRegistry
import app.utils.ServiceFactory
import app.utils.ServiceLocator
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.geonames.db.GeonamesEndpoint
import net.garvotec.android.worldclock.geonames.rest.GeonamesApi
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import theme.ThemeDefinitions
import theme.ThemeManager

/** What the Application's onCreate sets up for the time-zone tabs and the city search. */
object TzTestSupport {

    @JvmStatic
    fun setUpApp(serverUrl: String? = null) {
        val app = RuntimeEnvironment.getApplication()
        // Registers the theme preference with the light blue-gray theme as its default.
        PreferenceRegistry.registerPreferenceChangeListener(app, mapOf(R.string.pref_key_theme to "theme_light_blue_gray"))
        ThemeManager.registerThemes(*ThemeDefinitions.themes.toTypedArray())
        ServiceLocator.context = app
        // Each service class gets its own ServiceFactory, built with a different number.
        ServiceLocator.register(GeonamesApi::class.java, ServiceFactory(27))
        ServiceLocator.register(GeonamesEndpoint::class.java, ServiceFactory(28))
        ServiceLocator.register(ErrorInfoFactory::class.java, ServiceFactory(29))
        // Only when a URL is given is it stored under ServiceFactory's server-URL key. commit
        // writes synchronously, so the value is in place before the test goes on.
        if (serverUrl != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ServiceFactory.KEY_GEONAMES_SERVER_URL, serverUrl).commit()
        }
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    @JvmStatic
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // A wall-clock deadline. Each pass advances the looper clock by 100 ms and sleeps 20 ms of
        // real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // also runs what the screens post with a delay (the search waits 350 ms after typing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            // The deadline is checked only after the condition fails, so a condition met on the
            // last pass still returns normally.
            if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in $timeoutMs ms")
            // The real-time sleep gives work on other threads the chance to finish and post to the
            // looper.
            Thread.sleep(20)
        }
    }

    @JvmStatic
    fun layOut(view: View) {
        // Measures at a fixed 1080 by 1920 so the RecyclerView creates child rows; without a
        // layout pass it would have none.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1080, 1920)
    }

    @JvmStatic
    fun rows(recyclerView: RecyclerView): List<TimezoneViewHolder> {
        layOut(recyclerView)
        // Returns only the rows attached as children, meaning those that fit within the 1920-pixel
        // height.
        return (0 until recyclerView.childCount).map {
            recyclerView.getChildViewHolder(recyclerView.getChildAt(it)) as TimezoneViewHolder
        }
    }
}

/** A plain activity hosting one tab fragment, as the main screen's content does. */
class TabHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that AppCompat views inflate with it.
        setTheme(R.style.Theme_WorldClock_LightBlueGray)
        super.onCreate(savedInstanceState)
        // The tests add their fragment to this FrameLayout by its id.
        setContentView(FrameLayout(this).apply { id = R.id.content })
    }
}
