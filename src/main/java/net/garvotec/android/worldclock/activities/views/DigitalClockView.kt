/*
 * Draws a digital clock face from hour, minute, date and day/night values pushed in through the
 * ClockDisplay setters and setUse24hours. Each setter stores its value and calls updateDisplay
 * only when the value changed. updateDisplay then rebuilds the background, time text, date, AM/PM
 * marker, colours and time text size from all stored fields at once. The init block inflates the
 * layout, finds the child views, reads the two time text sizes and works out the locale's AM/PM
 * strings a single time, at construction.
 */
package net.garvotec.android.worldclock.activities.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.utils.localizeDigits
import app.clock.ClockDisplay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmOverloads
import net.garvotec.android.worldclock.R

class DigitalClockView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0), ClockDisplay {
    private val dateView: TextView
    private val timeView: TextView
    private val amPmView: TextView
    private val containerView: View
    /**
     * Null until the first setDate call, so that first call always redraws.
     */
    private var shortDate: String? = null
    /**
     * Treated as hour of day: below 12 counts as AM, and it is reduced modulo 12 in 12-hour mode.
     */
    private var hour = 0
    private var minute = 0
    private var dayTime = false
    private var use24hours = false
    private val amText: String?
    private val pmText: String?
    private val textSize12Hours: Int
    private val textSize24Hours: Int
    override fun setDate(shortDate: String) {
        if (this.shortDate != null && this.shortDate == shortDate) {
            return
        }
        this.shortDate = shortDate
        updateDisplay()
    }

    override fun setDayTime(dayTime: Boolean) {
        if (this.dayTime != dayTime) {
            this.dayTime = dayTime
            updateDisplay()
        }
    }

    override fun setHour(hour: Int) {
        if (hour != this.hour) {
            this.hour = hour
            updateDisplay()
        }
    }

    override fun setMinute(minute: Int) {
        if (this.minute != minute) {
            this.minute = minute
            updateDisplay()
        }
    }

    fun setUse24hours(use24hours: Boolean) {
        if (this.use24hours != use24hours) {
            this.use24hours = use24hours
            updateDisplay()
        }
    }

    private fun updateDisplay() {
        val backgroundResource = if (dayTime) R.drawable.digital_clock_background_white else R.drawable.digital_clock_background_black
        containerView.setBackgroundResource(backgroundResource)
        var hourValue: Int
        // In 12-hour mode, hour 15 becomes 3 and hour 0 becomes 0, which the next check turns into
        // 12.
        hourValue = if (use24hours) {
            hour
        } else {
            hour % 12
        }
        // In 12-hour mode midnight and noon are shown as 12
        if (!use24hours && hourValue == 0) {
            hourValue = 12
        }
        val builder = StringBuilder()
        builder.append(hourValue)
        builder.append(":")
        // Pads single-digit minutes so that 9 and 5 render as 9:05 rather than 9:5.
        if (minute < 10) {
            builder.append("0")
        }
        builder.append(minute)
        timeView.text = builder.toString().localizeDigits(context)
        dateView.text = shortDate
        // Hour 15 picks pmText and hour 9 picks amText; in 24-hour mode the marker is blanked
        // instead.
        amPmView.text = if (use24hours) "" else if (hour < 12) amText else pmText
        val color = if (dayTime) Color.BLACK else Color.WHITE
        timeView.setTextColor(color)
        dateView.setTextColor(color)
        amPmView.setTextColor(color)
        // The integer resources are applied as dip sizes, so the 12-hour and 24-hour layouts can
        // use different time text sizes.
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                if (use24hours) textSize24Hours.toFloat() else textSize12Hours.toFloat())
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.digital_clock_view, this)
        dateView = findViewById(R.id.dateTv)
        timeView = findViewById(R.id.timeTv)
        amPmView = findViewById(R.id.amPmTv)
        containerView = findViewById(R.id.container)
        textSize12Hours = context.resources.getInteger(R.integer.digital_clock_view_12hours)
        textSize24Hours = context.resources.getInteger(R.integer.digital_clock_view_24hours)
        // Formats two fixed hours, 5 and 15, with the "a" pattern to capture the default locale's
        // morning and afternoon markers; they are read only here, so a later locale change is not
        // picked up.
        val amPmDateFormat = SimpleDateFormat("a", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 5
        amText = amPmDateFormat.format(calendar.time)
        calendar[Calendar.HOUR_OF_DAY] = 15
        pmText = amPmDateFormat.format(calendar.time)
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        amPmView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
    }
}
