/*
 * Opens a hidden dialog listing SKUs to consume when the attached view is tapped rapidly, and
 * passes the chosen entry to a dialog click handler.
 */
package app.offers2

import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import android.os.SystemClock
import android.view.View
import app.dialogs.DialogClickHandler
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity
import net.garvotec.android.worldclock.R
import theme.ThemeManager

class SkuPickerClickListener(
    private val activity: UpgradeActivity,
    private val skus: Set<String>,
) : View.OnClickListener {

    private var windowEnd: Long = 0
    private var clickCount = 0
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // A tap before windowEnd counts toward the total; otherwise a new two-second window starts
        // at zero. So the first tap counts 0, and the ninth tap inside the same window reaches 8.
        // Later taps never extend the window.
        if (elapsedRealtime < windowEnd) {
            clickCount += 1
        } else {
            windowEnd = elapsedRealtime + 2000L
            clickCount = 0
        }

        // Enough rapid taps open a picker of owned SKUs to consume.
        if (clickCount >= 8) {
            val skuList = skus.toList()
            val builder = AlertDialog.Builder(ThemeManager.getThemeContext(activity))
            builder.apply {
                setTitle("Select SKU to consume")
                setCancelable(false)
                setAdapter(ArrayAdapter(activity, R.layout.simple_list_item_1, skuList), DialogClickHandler(activity, skuList, 2))
                setNegativeButton(android.R.string.cancel, null)
            }

            builder.create().show()

            // Clearing windowEnd makes the next tap start a fresh window, so opening another
            // dialog needs a full new burst of taps.
            windowEnd = 0
        }
    }
}
