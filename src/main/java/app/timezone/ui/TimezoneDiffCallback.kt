/*
 * Tells ListAdapter when two entries are the same item and when their shown content is unchanged.
 * kind chooses the element type: 0 is CountryTimezone, 1 is WidgetInfo, 2 is TimezoneInfo, and
 * anything else is SearchResult. Every branch casts both arguments, so a list holding another type
 * throws ClassCastException.
 */
package app.timezone.ui

import app.settings2.TimezoneInfo
import androidx.recyclerview.widget.DiffUtil
import net.garvotec.android.worldclock.activities.dialogs.CountryTimezone
import net.garvotec.android.worldclock.geonames.db.SearchResult

class TimezoneDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(a: Any, b: Any): Boolean {
        return when (kind) {
            0 -> {
                val a2 = a as CountryTimezone
                val b2 = b as CountryTimezone
                // Identity is the multi time zone id. Two entries with the same id but different
                // display names count as one item whose content changed, so its row is rebound in
                // place.
                a2.multiTimezoneId == b2.multiTimezoneId
            }
            1 -> {
                val a2 = a as WidgetInfo
                val b2 = b as WidgetInfo
                a2.widgetClass.name == b2.widgetClass.name
            }
            2 -> {
                val a2 = a as TimezoneInfo
                val b2 = b as TimezoneInfo
                a2.id == b2.id
            }
            else -> {
                val a2 = a as SearchResult
                val b2 = b as SearchResult
                a2 == b2
            }
        }
    }

    override fun areContentsTheSame(a: Any, b: Any): Boolean {
        return when (kind) {
            0 -> {
                val a2 = a as CountryTimezone
                val b2 = b as CountryTimezone
                a2 == b2 && (a2.displayName == b2.displayName)
            }
            1 -> {
                val a2 = a as WidgetInfo
                val b2 = b as WidgetInfo
                // Widget entries compare by class name in both checks, so an entry with the same
                // class never counts as changed.
                a2.widgetClass.name == b2.widgetClass.name
            }
            2 -> {
                val a2 = a as TimezoneInfo
                val b2 = b as TimezoneInfo
                a2 == b2
            }
            else -> {
                val a2 = a as SearchResult
                val b2 = b as SearchResult
                a2 == b2
            }
        }
    }
}
