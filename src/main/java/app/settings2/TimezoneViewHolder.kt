/*
 * Caches the views of one timezone row, each found once by id when the holder is created. Both
 * clocks start visible, and the analog clock takes its preferred size from a dimension resource.
 * Binding later hides one clock and points clockView at the other, which must happen before
 * clockView is read.
 */
package app.settings2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clock.ClockDisplay
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.views.DigitalClockView
import net.garvotec.android.worldclock.renderer.AnalogClockView

class TimezoneViewHolder(layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
    val timezoneNameView: TextView = layout.findViewById(R.id.timezoneNameTextView)

    val timezoneCodeView: TextView = layout.findViewById(R.id.timezoneCodeTextView)

    val softDateView: TextView = layout.findViewById(R.id.softDateTextView)

    val analogClock: AnalogClockView = layout.findViewById<AnalogClockView>(R.id.analogClock).apply {
        preferredDimension =
            layout.context.resources.getDimensionPixelSize(R.dimen.analog_clock_view_dimension)
        visibility = View.VISIBLE
    }

    val digitalClock =
        layout.findViewById<DigitalClockView>(R.id.digitalClock).apply { visibility = View.VISIBLE }

    /**
     * lateinit and set on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clockView: ClockDisplay

    val moreButton: View = layout.findViewById(R.id.moreButton)
}
