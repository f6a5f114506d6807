/*
 * Shows each saved zone's local time at one chosen instant. reloadData reads the saved zones
 * through ThemeSaver. refreshUi turns chosenHour into an instant in the first zone's current day
 * and gives PlannerAdapter every zone's view of that instant. The seek bar sends user moves to
 * chooseHour, which stores the hour and renders again. refreshUi uses the views bound in
 * onCreateView, so it may only run after that.
 */
package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clock.DayLabel
import app.widget2.normalizeTimezone
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import settings.TimeZoneIds
import settings.WorldClockPrefs
import java.text.DateFormat

/**
 * "Meeting planner" tab: for a chosen hour of the first saved zone's day, each saved zone's local
 * time and day, as digital clocks in the rows of the time-zone list.
 */
class MyTimezoneFragment : AbstractTimezonesListFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var noDataView: FullScreenMessageView
    private lateinit var hourPanel: View
    private lateinit var hourLabel: TextView
    private lateinit var hourBar: SeekBar
    private val adapter = PlannerAdapter()
    /** "zoneId<TAB>cityName" entries, in the saved order. */
    private var timezones: Array<String> = emptyArray()
    /** The chosen hour of the first zone's day; -1 until a zone gives the current hour. */
    var chosenHour = -1
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_meeting_planner, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        noDataView = view.findViewById(R.id.noDataView)
        hourPanel = view.findViewById(R.id.meetingPlannerHourPanel)
        hourLabel = view.findViewById(R.id.meetingPlannerHourLabel)
        hourBar = view.findViewById(R.id.meetingPlannerHour)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        hourBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags count. refreshUi sets hourBar.progress itself, and without this
                // check that would call chooseHour and refreshUi again.
                if (fromUser) chooseHour(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data comes first, because refreshUi reads timezones, which stays empty until reloadData
        // fills it.
        reloadData()
        refreshUi()
    }

    override fun onResume() {
        super.onResume()
        // Renders again without reloading the saved zones. The first zone's day follows the clock,
        // and the chosen hour stays.
        refreshUi()
    }

    /** Shows every saved zone's time at the given hour (0-23) of the first zone's day. */
    fun chooseHour(hour: Int) {
        chosenHour = hour
        refreshUi()
    }

    override fun reloadData() {
        timezones = ThemeSaver.get(requireContext()).timezoneIds()
    }

    override fun refreshUi() {
        val empty = timezones.isEmpty()
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        hourPanel.visibility = if (empty) View.GONE else View.VISIBLE
        noDataView.visibility = if (empty) View.VISIBLE else View.GONE
        // With no saved zones the adapter is cleared, so no stale rows remain behind the empty
        // message.
        if (empty) {
            adapter.moments = emptyList()
        } else {
            val firstZone = DateTimeZone.forID(normalizeTimezone(TimeZoneIds.getTimezoneId(timezones[0])))
            val now = DateTime.now(firstZone)
            // The first render starts at the first zone's current hour, and later renders keep the
            // chosen hour.
            if (chosenHour < 0) chosenHour = now.hourOfDay
            // All rows share one instant. With chosenHour 9, this is 09:00 of the first zone's
            // current day, and every other zone shows that instant in its own zone.
            val moment = now.withTime(chosenHour, 0, 0, 0)
            hourBar.progress = chosenHour
            hourLabel.text = getString(
                R.string.meeting_planner_hour_label,
                formatTime(chosenHour, 0),
                TimeZoneIds.getCityName(timezones[0])
            )
            adapter.moments = timezones.map { entry ->
                entry to moment.withZone(DateTimeZone.forID(normalizeTimezone(TimeZoneIds.getTimezoneId(entry))))
            }
        }
        // The whole list is replaced on each refresh, so every row is bound again.
        adapter.notifyDataSetChanged()
    }

    private fun use24Hours() = WorldClockPrefs.create(requireContext().applicationContext, -1).use24HoursFormat()

    private fun formatTime(hour: Int, minute: Int): String {
        // In 12-hour form, 0 and 12 both show as 12 and 13 shows as 1. The minute always has two
        // digits, as in 9:05.
        val shownHour = if (use24Hours()) hour else (hour % 12).let { if (it == 0) 12 else it }
        return "%d:%02d".format(shownHour, minute)
    }

    /** Rows of my_timezones_list_row: each zone's time at the chosen moment and its day. */
    private inner class PlannerAdapter : RecyclerView.Adapter<TimezoneViewHolder>() {

        var moments: List<Pair<String, DateTime>> = emptyList()

        override fun getItemCount(): Int = moments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimezoneViewHolder =
            TimezoneViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.my_timezones_list_row, parent, false) as LinearLayout
            )

        override fun onBindViewHolder(holder: TimezoneViewHolder, position: Int) {
            val (entry, time) = moments[position]
            // Day labels compare each row with the first row's date. If it is 23:00 Monday there,
            // a zone three hours ahead shows 02:00 Tuesday and gets TOMORROW.
            val firstDay = moments[0].second.toLocalDate()
            val prefs = WorldClockPrefs.create(requireContext().applicationContext, -1)
            val nightStartsAt = prefs.getNightStartsAt().toInt()
            val nightEndsAt = prefs.getNightEndsAt().toInt()
            holder.analogClock.visibility = View.GONE
            holder.moreButton.visibility = View.GONE
            holder.digitalClock.visibility = View.VISIBLE
            holder.digitalClock.setUse24hours(use24Hours())
            holder.digitalClock.setHour(time.hourOfDay)
            holder.digitalClock.setMinute(time.minuteOfHour)
            // Daytime is the hours from the end of the night up to its start. With night from 22
            // to 6, hours 6 to 21 are daytime. With night from 1 to 7, daytime is 7 or later, or
            // before 1.
            holder.digitalClock.setDayTime(
                if (nightEndsAt <= nightStartsAt) time.hourOfDay in nightEndsAt until nightStartsAt
                else time.hourOfDay >= nightEndsAt || time.hourOfDay < nightStartsAt
            )
            holder.digitalClock.setDate(DateFormat.getDateInstance(DateFormat.MEDIUM).format(time.toLocalDateTime().toDate()))
            holder.timezoneNameView.text = TimeZoneIds.getCityName(entry)
            holder.timezoneCodeView.text = TimeZoneIds.getTimezoneId(entry)
            val day = time.toLocalDate()
            holder.softDateView.text = when {
                day.isBefore(firstDay) -> DayLabel.YESTERDAY.label
                day.isAfter(firstDay) -> DayLabel.TOMORROW.label
                else -> DayLabel.TODAY.label
            }
        }
    }
}
