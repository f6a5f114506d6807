/*
 * Binds the user's timezones to RecyclerView rows, each with a name, a code, an analog or digital
 * clock and a relative day label. The rows live in the timezones field, not in ListAdapter's own
 * list. Item count, stable ids and binding all read timezones, so any edit must change that list
 * and then call a notify method. Each bind reads the clock kind, night hours, 24-hour flag and
 * date pattern from the host through a soft reference. It then stores the computed clock state on
 * the row's TimezoneInfo and attaches a popup listener that moves the row.
 */
package app.settings2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.clock.ClockDisplay
import app.clock.DayLabel
import app.timezone.ui.TimezoneDiffCallback
import app.widget2.WidgetUtils
import com.ironsource.sdk.controller.FunctionByKind
import java.lang.ref.SoftReference
import java.util.Calendar
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.views.DigitalClockView
import net.garvotec.android.worldclock.renderer.AnalogClockView

class TimezoneAdapter(
    val context: Context,
    val toggleClockMode: FunctionByKind,
    val moveTimezone: TimezoneLambda,
    private val fragmentRef: SoftReference<ThemeHost>,
) :
    ListAdapter<Any, TimezoneViewHolder>(TimezoneDiffCallback(2)) {

    /**
     * Display order of the rows. Moves swap entries here and swap the same indices in the saved
     * timezones, so the two must stay in the same order.
     */
    val timezones = arrayListOf<TimezoneInfo>()

    init {
        setHasStableIds(true) // item ids come from numericId
    }

    override fun onBindViewHolder(viewHolder: TimezoneViewHolder, position: Int) {
        val analogClock = viewHolder.analogClock
        val digitalClock = viewHolder.digitalClock
        val onClickListener =
            com.google.android.material.snackbar.ClickActionListener(this, 7)
        // The host is held only softly. If it has been reclaimed, requireNotNull throws
        // IllegalArgumentException and the bind fails.
        val myTimezonesFragment =
            requireNotNull(
                fragmentRef.get()
            ) { "myTimezonesFragment garbage collected" }
        val clockKind = myTimezonesFragment.clockKind
        val nightStartHour = myTimezonesFragment.nightStartHour
        val nightEndHour = myTimezonesFragment.nightEndHour
        val use24Hours = myTimezonesFragment.is24HourFormat
        val datePattern = myTimezonesFragment.weekdayDatePattern
        // clockKind 1 selects the analog clock. Any other value selects the digital clock, which
        // takes its 24-hour flag from is24HourFormat.
        if (clockKind == 1) {
            viewHolder.clockView = analogClock
            digitalClock.visibility = View.GONE
            analogClock.visibility = View.VISIBLE
            analogClock.setOnClickListener(onClickListener)
        } else {
            viewHolder.clockView = digitalClock
            digitalClock.setUse24hours(use24Hours)
            digitalClock.visibility = View.VISIBLE
            analogClock.visibility = View.GONE
            digitalClock.setOnClickListener(onClickListener)
        }
        val timezoneInfo = timezones[position]
        val timezoneCode = timezoneInfo.timezoneCode
        viewHolder.timezoneNameView.text = timezoneInfo.timezoneName
        // A code that starts with a sign is shown as an Etc/GMT zone id, so "+3" becomes
        // "Etc/GMT+3". Any other code is shown unchanged.
        viewHolder.timezoneCodeView.text =
            if (timezoneCode.startsWith("+") || timezoneCode.startsWith(
                    "-",
                )
            ) "Etc/GMT$timezoneCode" else timezoneCode
        // The state is built from the row's name and code. The flag before datePattern is true
        // only when clockKind is 2.
        val clockModel =
            WidgetUtils.buildTimeState(
                this.context,
                true,
                true,
                timezoneInfo.timezoneName,
                timezoneInfo.timezoneCode,
                clockKind == 2,
                datePattern,
            )
        // mTimeInfo is lateinit, so it can be read only after this row has been bound once.
        timezoneInfo.mTimeInfo = clockModel
        val clockView: ClockDisplay = viewHolder.clockView
        clockView.setHour(clockModel.hourOfDay)
        clockView.setMinute(clockModel.minute)
        val hour =
            clockModel.hourOfDay
        // Day time runs from night end up to night start: with nightEndHour 7 and nightStartHour
        // 19, hours 7 through 18; with nightEndHour 6 and nightStartHour 1, hours 6 through 23
        // and 0.
        clockView.setDayTime(
            if (nightEndHour <= nightStartHour) hour in nightEndHour until nightStartHour
            else hour >= nightEndHour || hour < nightStartHour
        )
        clockView.setDate(clockModel.date)
        val softDateTextView = viewHolder.softDateView
        // The comparison uses the device's default calendar. If today is day 100, a row on day 99
        // of the same year gets YESTERDAY and a row on day 101 gets TOMORROW.
        val today = Calendar.getInstance()
        // The row's date is compared with the device's date. Any earlier year counts as YESTERDAY
        // and any later year as TOMORROW.
        val dayLabel =
            if (clockModel.year == today[Calendar.YEAR]) {
                if (clockModel.dayOfYear == today[Calendar.DAY_OF_YEAR]) {
                    DayLabel.TODAY
                } else if (clockModel.dayOfYear < today[Calendar.DAY_OF_YEAR]) {
                    DayLabel.YESTERDAY
                } else {
                    DayLabel.TOMORROW
                }
            } else if (clockModel.year < today[Calendar.YEAR]) {
                DayLabel.YESTERDAY
            } else {
                DayLabel.TOMORROW
            }
        softDateTextView.text = dayLabel.label
        // Redraws the chosen clock so the new hour, minute, date and day-time flag show at once.
        clockView.invalidate()
        // A new listener is created on every bind, so it holds the position and TimezoneInfo as of
        // this bind.
        viewHolder.moreButton.setOnClickListener(
            PopupMenuClickListener(
                myTimezonesFragment, position, this, timezoneInfo
            )
        )
    }

    override fun getItemCount(): Int {
        return timezones.size
    }

    override fun getItemId(i: Int): Long {
        // numericId is fixed for each TimezoneInfo instance, which is what stable ids need across
        // moves.
        return timezones[i].numericId
    }

    /**
     * Each required child view is looked up before the holder is built. A layout that lacks one
     * fails here with a NullPointerException naming the resource.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): TimezoneViewHolder {
        val view = LayoutInflater.from(group.context)
            .inflate(R.layout.my_timezones_list_row, group, false)
        val id = R.id.analogClock
        view.findViewById<AnalogClockView>(id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id)
            )
        )
        val id2 = R.id.digitalClock
        view.findViewById<DigitalClockView>(id2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id2)
            )
        )
        val id3 = R.id.moreButton
        val imageButton = view.findViewById<ImageButton>(id3)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id3)
                )
            )
        val id4 = R.id.softDateTextView
        view.findViewById<TextView>(id4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id4)
            )
        )
        val id5 = R.id.timezoneCodeTextView
        view.findViewById<TextView>(id5)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id5)
                )
            )
        val id6 = R.id.timezoneNameTextView
        val textView = view.findViewById<TextView>(id6) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id6)
            )
        )
        // The row's root must be a LinearLayout, or this cast throws ClassCastException.
        val layout = view as LinearLayout
        // Tints the more button with the name text's default color so the two match.
        imageButton.setColorFilter(textView.textColors.defaultColor)
        return TimezoneViewHolder(layout)
    }

    override fun onViewRecycled(viewHolder: TimezoneViewHolder) {
        // Only the long-click listener is cleared here; click listeners are replaced on the next
        // bind.
        viewHolder.itemView.setOnLongClickListener(null)
    }

    /**
     * Appends at the end with a fresh TimezoneInfo, so the new row gets a new id.
     * notifyDataSetChanged redraws every row because the list is not diffed.
     */
    fun addTimezone(cityName: String, timezoneCode: String) {
        val timezoneInfo = TimezoneInfo(cityName, timezoneCode)
        timezones.add(timezoneInfo)
        notifyDataSetChanged()
    }
}
