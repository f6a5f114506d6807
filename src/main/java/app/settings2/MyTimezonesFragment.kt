/*
 * Shows the user's saved time zones as analog or digital clocks in a list, with a full-screen
 * message in place of the list when there are none. The view is built in onCreateView, where the
 * adapter is created and filled before it is attached. While resumed, a receiver registered for
 * minute ticks calls back through the ThemeHost members, which expose the clock mode, 24-hour
 * flag, weekday date pattern and night hours that are refreshed here. refreshUi switches between
 * list and empty message, redraws the rows and rebuilds the menu so the toggle icon follows the
 * mode.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.StringConcat
import com.ironsource.sdk.controller.FunctionByKind
import databinding.MyTimezonesBinding
import logging.AdLogger
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity
import settings.TimeZoneIds
import settings.WorldClockPrefs
import theme.ThemeManager
import viewutils.ViewFinder
import java.lang.ref.SoftReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.regex.Pattern

class MyTimezonesFragment : AbstractTimezonesListFragment(), ThemeHost {

    companion object {
        private const val PREFS_NAME = "MyTimezonesFragment"
    }

    lateinit var recyclerView: RecyclerView
    private var adapter: TimezoneAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var layoutType: LayoutManagerType
    private lateinit var binding: MyTimezonesBinding
    // 1 = analog clocks, 2 = digital clocks
    private var clockMode = 2
    /**
     * Created once with the fragment; the same instance is registered in onResume and unregistered
     * in onPause, and Android throws if an unregistered receiver is removed, so the two calls must
     * stay paired.
     */
    private val timeTickReceiver = TimezonesUpdateReceiver(this as ThemeHost)
    private var themeWrapper: ContextThemeWrapper? = null
    private var datePattern: String? = null
    private var use24HourFormat: Boolean = false
    var nightStartsAt: Int = 0
    var nightEndsAt: Int = 0
    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Built once from the theme selected at creation, so a theme change shows only after the
        // fragment is recreated.
        themeWrapper = ContextThemeWrapper(requireContext(), ThemeManager.getSelectedTheme(requireContext()).themeResId)
        this.prefs = requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing "analogMode" entry defaults to true, so a first run starts in mode 1.
        this.clockMode = if (!this.prefs.getBoolean("analogMode", true)) 2 else 1
        val date = (DateFormat.getDateInstance(SimpleDateFormat.MEDIUM) as SimpleDateFormat).toPattern()
        // remove all years: one or more y symbols together with the surrounding non-alphabetic characters
        // and quoted literals ('[\p{Alpha}]+')
        val dateWithoutYear = Pattern.compile("([^\\p{Alpha}']|('[\\p{Alpha}]+'))*y+([^\\p{Alpha}']|('[\\p{Alpha}]+'))*").matcher(date).replaceAll("")
        // Example: a medium pattern "MMM d, y" loses ", y" (the run of non-letters before the y
        // symbol), giving "EEE MMM d".
        datePattern = "EEE $dateWithoutYear"
        // Only an initial value; refreshUi reads it again each time it runs.
        use24HourFormat = WorldClockPrefs.create(requireContext().applicationContext, -1).use24HoursFormat()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_timezones_fragment, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mView = inflater.inflate(R.layout.fragment_my_timezones, container, false)
        // The first required view found missing decides which resource name the exception below
        // reports.
        var missingViewId = R.id.noDataView
        val noDataView = ViewFinder.findChildViewById(mView, R.id.noDataView)
        if (noDataView != null) {
            val noData = androidx.webkit.internal.NoDataViewBinding(noDataView as FullScreenMessageView, 23)
            val bindingRecyclerView = ViewFinder.findChildViewById(mView, R.id.recyclerView) as RecyclerView?
            if (bindingRecyclerView != null) {
                val root = mView as CoordinatorLayout
                binding = MyTimezonesBinding(root, noData, bindingRecyclerView, 1)

                root.tag = "RecyclerViewFragment"

                // Initialize recycler view.
                recyclerView = root.findViewById(R.id.recyclerView)
                recyclerView.setOnCreateContextMenuListener(this)

                val context = requireContext()
                layoutManager = LinearLayoutManager(context)
                layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
                if (savedInstanceState != null) {
                    // Restore saved layout manager type.
                    layoutType = savedInstanceState
                        .getSerializable("layoutManager") as LayoutManagerType
                }
                // Stays 0 unless the inflated view already carries a layout manager, in which case
                // its first fully visible row is kept.
                var scrollPosition = 0
                // If a layout manager has already been set, get current scroll position.
                if (recyclerView.layoutManager != null) {
                    scrollPosition = (recyclerView.layoutManager as LinearLayoutManager)
                            .findFirstCompletelyVisibleItemPosition()
                }
                when (layoutType) {
                    LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                        // GridLayoutManager extends LinearLayoutManager, so it fits the same
                        // field; with a span count of 1 it lays rows out as a single column.
                        layoutManager = GridLayoutManager(context, 1)
                        layoutType = LayoutManagerType.GRID_LAYOUT_MANAGER
                    }
                    LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                        layoutManager = LinearLayoutManager(context)
                        layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
                    }
                }

                recyclerView.layoutManager = layoutManager

                recyclerView.scrollToPosition(scrollPosition)
                // the adapter only gets a soft reference to this fragment
                val self = SoftReference<ThemeHost>(this)
                // The adapter must exist before loadTimezones, because loadTimezones reaches it
                // through getAdapter, which throws while it is null.
                adapter = TimezoneAdapter(requireContext(), FunctionByKind(this, 9), TimezoneLambda(this, 0), self)
                loadTimezones()
                // Attached only after it is filled.
                recyclerView.adapter = adapter
                return root
            }
            missingViewId = R.id.recyclerView
        }
        // Reached only when the noData view or the RecyclerView is absent from the inflated
        // layout.
        throw NullPointerException("Missing required view with ID: " + mView.resources.getResourceName(missingViewId))
    }

    override fun onDestroyView() {
        // After this, getAdapter throws, so refreshUi and loadTimezones may only run while the
        // view exists.
        adapter = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.main_activity_add_timezone -> {
                val intent = Intent(requireContext(), GeoNameSearchActivity::class.java)
                // Opens the place search screen, expecting a result under request code 1457.
                startActivityForResult(intent, 1457)
                true
            }
            R.id.main_activity_toggle_view -> {
                toggleClockMode()
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(timeTickReceiver)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val itemToggleView = menu.findItem(R.id.main_activity_toggle_view)
        if (itemToggleView != null) {
            // The icon shows the mode a tap switches to: the digital icon while analog clocks (1)
            // are shown.
            itemToggleView.setIcon(if (this.clockMode == 1) R.drawable.ic_toggle_digital_24dp else R.drawable.ic_clock_analog_24dp)
        }
    }

    override fun onResume() {
        super.onResume()
        requireContext().registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
        val worldClockPrefs = WorldClockPrefs.create(requireActivity().applicationContext, -1)
        // The night hours are read again on every resume, so changed preferences apply when the
        // screen returns.
        nightStartsAt = worldClockPrefs.getNightStartsAt().toInt()
        nightEndsAt = worldClockPrefs.getNightEndsAt().toInt()
        // Applies the freshly read settings and redraws straight away instead of waiting for the
        // next tick.
        refreshUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreateView so a recreated view keeps the same layout manager type.
        outState.putSerializable("layoutManager", layoutType)
    }

    /**
     * These ThemeHost members give the adapter, which only holds a soft reference to this
     * fragment, and the tick receiver the fragment's current settings.
     */
    override val themedContext: ContextThemeWrapper? get() = themeWrapper

    override val clockKind: Int get() = clockMode

    override val is24HourFormat: Boolean get() = this.use24HourFormat

    override val weekdayDatePattern: String? get() = this.datePattern

    override fun refreshUi() {
        use24HourFormat = WorldClockPrefs.create(requireActivity().applicationContext, -1).use24HoursFormat()
        val timezoneAdapter = getAdapter()
        // An empty list hides the RecyclerView and shows the full-screen message; any entry
        // reverses both.
        if (timezoneAdapter.timezones.size == 0) {
            (binding.recyclerView as RecyclerView).visibility = View.GONE
            ((binding.noData as androidx.webkit.internal.NoDataViewBinding).target as FullScreenMessageView).visibility = View.VISIBLE
        } else {
            (binding.recyclerView as RecyclerView).visibility = View.VISIBLE
            ((binding.noData as androidx.webkit.internal.NoDataViewBinding).target as FullScreenMessageView).visibility = View.GONE
        }
        timezoneAdapter.notifyDataSetChanged()
        // Triggers onPrepareOptionsMenu, which swaps the toggle icon to match the current mode.
        requireActivity().invalidateOptionsMenu()
    }

    override fun toggleClockMode() {
        if (clockMode == 1) {
            clockMode = 2
            // Saved so onCreate restores the same mode next time; apply writes in the background.
            this.prefs.edit().putBoolean("analogMode", false).apply()
        } else {
            clockMode = 1
            this.prefs.edit().putBoolean("analogMode", true).apply()
        }
        // Redraws every row in the new mode and updates the menu icon.
        refreshUi()
    }

    override val nightStartHour: Int get() = this.nightStartsAt

    override val nightEndHour: Int get() = this.nightEndsAt

    override fun onLocationSelected(cityName: String, timezoneId: String) {
        getAdapter().addTimezone(cityName, timezoneId)
    }

    override fun reloadData() {
        loadTimezones()
    }

    fun loadTimezones() {
        val timezoneAdapter = getAdapter()
        // Cleared first so repeated reloads do not add duplicate rows.
        timezoneAdapter.timezones.clear()
        val themeSaver = ThemeSaver.get(requireActivity())
        // Each stored entry is split into a city name and a time zone id; an entry that fails is
        // logged and skipped, and the rest still load.
        for (tz in themeSaver.timezoneIds()) {
            try {
                timezoneAdapter.addTimezone(TimeZoneIds.getCityName(tz), TimeZoneIds.getTimezoneId(tz))
            } catch (th: Throwable) {
                AdLogger.logger.error(th, StringConcat.g("Unable to add timezone ", tz));
            }
        }
        // One notify after the whole loop rather than one per entry.
        timezoneAdapter.notifyDataSetChanged()
    }

    /**
     * Non-null only from the adapter's creation in onCreateView until onDestroyView.
     */
    fun getAdapter(): TimezoneAdapter = adapter ?: throw IllegalArgumentException("Internal error, adapter is not expected to be null")

}
