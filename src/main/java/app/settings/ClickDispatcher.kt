/*
 * Routes a view click to one of several actions, picked by the integer `kind` given at
 * construction. `primary` and `secondary` carry the objects that action needs, and they are cast
 * to the expected types only when a click arrives, so a kind paired with the wrong payload fails
 * with ClassCastException on click rather than at construction. The actions cover launching an
 * upgrade offer, dismissing a dialog, forwarding a selected item to a callback, driving a color
 * picker, submitting a rating, copying an ID to the clipboard, starting a purchase and showing a
 * report of application exit reasons.
 */
package app.settings

import app.analytics.AnalyticsSupport
import app.exitreason.ExitInfoFormatter
import app.timezone.ui.WidgetInfo
import app.utils.AndroidLogger
import android.app.ApplicationExitInfo
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import colorpicker2.ColorPickerView
import net.garvotec.android.worldclock.databinding.DialogI18nRatingBinding
import net.garvotec.android.commons.appbase.activity.LiVeActivity
import net.garvotec.android.commons.appbase.activity.terminationreason.ExitReasonsActivity
import colorpicker2.ColorPickerView.Tab
import net.garvotec.android.commons.i18n.ui.RatingDialogFragment
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.R
import android.preference.PreferenceActivity
import net.garvotec.android.worldclock.activities.MainActivity
import net.garvotec.android.worldclock.activities.dialogs.CountryTimezone
import offers.OfferUtils
import reports.TextReports
import settings.TimeZoneIds

/**
 * One listener type is reused for many buttons, and the constructor checks nothing, so the order
 * and types of `primary` and `secondary` must match what the branch for `kind` casts them to.
 */
class ClickDispatcher(val kind: Int, val primary: Any?, val secondary: Any?) : View.OnClickListener {

    /**
     * Each click re-reads the payloads stored at construction, so every click on a view repeats
     * the same action with the same objects.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = primary as MainActivity
                val offer = secondary as Offer
                // The result returns to the activity with UPGRADE_REQUEST_CODE. "limited_time_offer"
                // labels where the upgrade started.
                activity.startActivityForResult(OfferUtils.createUpgradeIntent(activity, "limited_time_offer", offer), TimeZoneIds.UPGRADE_REQUEST_CODE)
                Unit
            }
            1 -> {
                val dialog = primary as Dialog
                val preferenceActivity = secondary as PreferenceActivity
                // Kind 1 only dismisses the dialog.
                dialog.dismiss()
                Unit
            }
            2 -> {
                // Generic types are erased at runtime, so this cast checks only that `primary` is
                // a one-argument function; a wrong parameter type would fail later, when
                // `onSelected` is invoked.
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
                val tab = secondary as Tab
                // Setting the tab hands the rest of the switch to the picker's own setter.
                colorPickerView.selectedTab = tab
                Unit
            }
            5 -> {
                val hexValue = primary as TextView
                val colorPickerView = secondary as ColorPickerView
                val value = hexValue.text.toString()
                try {
                    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". For
                    // example, "#FF0000" becomes the opaque red 0xFFFF0000, and unparseable text
                    // throws IllegalArgumentException.
                    val color = Color.parseColor(value)
                    colorPickerView.color = color
                    // The keyboard is hidden only after a color parses and is applied; on failure
                    // it stays open so the text can be corrected.
                    val imm = hexValue.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(hexValue.windowToken, 0)
                } catch (t: Throwable) {
                    // Any failure is logged with the offending text, and the picker keeps its
                    // previous color.
                    AndroidLogger.error(t, "Error while parsing `$value`")
                }
                Unit
            }
            6 -> {
                val dialogFragment = primary as RatingDialogFragment
                val binding = secondary as DialogI18nRatingBinding
                val submitRating = androidx.work.impl.constraints.OneArgumentAction(14, binding, dialogFragment)
                val activity = dialogFragment.activity
                // The hosting activity must implement RatingDialogListener. Otherwise the click
                // throws instead of being ignored, and `submitRating` runs only against a listener.
                return if (activity !is RatingDialogFragment.RatingDialogListener) {
                    val message = "Calling activity " + activity + " does not implement " +
                            RatingDialogFragment.RatingDialogListener::class.java.name
                    throw UnsupportedOperationException(message)
                } else {
                    submitRating.invoke(activity)
                    Unit
                }
            }
            7 -> {
                val activity = primary as LiVeActivity
                val verificationId = secondary as String
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.let { clipboard ->
                    clipboard.setPrimaryClip(ClipData.newPlainText("Crashlytics ID", verificationId))
                    Toast.makeText(activity, R.string.activity_live_licence_verification_id_copied_to_clipboard, Toast.LENGTH_LONG).show()
                }
                Unit
            }
            8 -> {
                val sku = primary as String
                val activity = secondary as UpgradeActivity
                val args = mapOf(Pair("param_sku", sku))
                // The click is tracked with the SKU before the purchase starts, so the event is
                // recorded even if the purchase flow later fails or is cancelled.
                AnalyticsSupport.impl.trackEvent("event_buy_pro_sku_clicked", args)
                activity.viewModel.billingClient.purchaseProduct(activity, sku)
                Unit
            }
            else -> {
                // Any kind above 8 ends up here.
                val exitReasonsActivity = primary as ExitReasonsActivity
                val reasons = secondary as List<ApplicationExitInfo>
                // The separator goes only between entries, with none after the last. Two reasons
                // give formatted text, separator line, formatted text; an empty list gives an
                // empty report body.
                val exitReasonsConcatenated = reasons.joinToString("------------------------------------------\n", transform = ExitInfoFormatter())
                TextReports.showReport(exitReasonsActivity, "Application Exit Reasons", exitReasonsConcatenated)
                Unit
            }
        }
    }
}
