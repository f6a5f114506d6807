package app.settings

import app.utils.AndroidLogger
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.timezone.ui.WidgetInfo
import colorpicker2.ColorPickerView
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.activities.MainActivity
import net.garvotec.android.worldclock.activities.dialogs.CountryTimezone
import offers.OfferUtils

/**
 * One click listener for several screens. `kind` picks the branch, and `primary` and `secondary`
 * are cast to that branch's types.
 */
class ClickDispatcher(val kind: Int, val primary: Any?, val secondary: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = primary as MainActivity
                val offer = secondary as Offer
                // The result returns to the activity with request code 954. "limited_time_offer"
                // labels where the upgrade started.
                activity.startActivityForResult(OfferUtils.createUpgradeIntent(activity, "limited_time_offer", offer), 954)
                Unit
            }
            2 -> {
                val onSelected = primary as (CountryTimezone) -> Unit
                val data = secondary as CountryTimezone
                onSelected(data)
            }
            3 -> {
                val onSelected = primary as (WidgetInfo) -> Unit
                val item = secondary as WidgetInfo
                onSelected(item)
            }
            4 -> {
                val colorPickerView = primary as ColorPickerView
                val tab = secondary as ColorPickerView.Tab
                colorPickerView.selectedTab = tab
                Unit
            }
            5 -> {
                val observerValue = primary as TextView
                val colorPickerView = secondary as ColorPickerView
                val value = observerValue.text.toString()
                try {
                    // parseColor throws on unrecognised text. The catch only logs it, leaving the
                    // picker colour unchanged and the keyboard open.
                    val color = Color.parseColor(value)
                    colorPickerView.colorModel.setColor(color)
                    val imm = observerValue.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is hidden only after a successful parse.
                    imm.hideSoftInputFromWindow(observerValue.windowToken, 0)
                } catch (t: Throwable) {
                    AndroidLogger.error(t, "Error while parsing `$value`")
                }
                Unit
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
