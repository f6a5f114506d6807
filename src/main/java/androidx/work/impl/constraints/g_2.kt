package androidx.work.impl.constraints

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences

import app.lookfeel.ColorSectionVisibility
import app.subscription.SubscriptionData
import app.subscription.SubscriptionViewModel
import app.timezone.ui.TimeZoneSelectionDialog
import app.utils.AndroidLogger

import billing.PurchaseInfo
import billing.SubscriptionDetails
import billing.SubscriptionType
import billing.TrialPeriod

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

import net.garvotec.android.commons.colors.ColorPickerActivity
import net.garvotec.android.worldclock.activities.ConfigureActivity

import settings.TimeZoneIds
import net.garvotec.android.commons.i18n.ui.RatingDialogFragment
import net.garvotec.android.worldclock.databinding.DialogI18nRatingBinding

/**
 * Function whose action is selected by [kind], with [target] and [payload] as its data. 10: the
 * colour picker returns the picked colour; 11: puts a country's time zones ([target]) into the time-zone
 * dialog ([payload]); 12: stores a value in shared preferences; 13: the live-backgrounds checkbox of the
 * configure screen, which needs the customization pack; 14: the rating dialog's send button ([target]
 * its binding, [payload] the dialog, the argument its listening activity); 16: the subscription
 * screen's price list from billing's product details ([target] its view model, [payload] its plans).
 */
class g_2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            10 -> {
                val activity = target as ColorPickerActivity
                val tag = payload as Serializable
                val color = p1 as Int
                activity.colorPickerView.color = color
                val result = Intent()
                AndroidLogger.debug("Returning color %s", String.format("0x%08X", color))
                result.putExtra("extra.tag", tag)
                result.putExtra("selected.color", color)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
                return Unit
            }
            11 -> {
                val timeZoneInfoList = target as List<*>
                val dialog = payload as TimeZoneSelectionDialog
                if (timeZoneInfoList.isEmpty()) {
                    // A country without zones leaves nothing to pick.
                    dialog.dismiss()
                    (dialog.activity as TimeZoneSelectionDialog.Listener).onCancel()
                } else {
                    val adapter = dialog.adapter ?: throw IllegalStateException("Time zone dialog has no list")
                    val items = adapter.items
                    items.clear()
                    items.addAll(timeZoneInfoList.filterNotNull())
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            12 -> {
                val preferences = target as SharedPreferences
                val key = p1 as String
                val editor = preferences.edit()
                when (payload) {
                    is Boolean -> editor.putBoolean(key, payload)
                    is String -> editor.putString(key, payload)
                    is Int -> editor.putInt(key, payload)
                    is Long -> editor.putLong(key, payload)
                    is Float -> editor.putFloat(key, payload)
                    else -> throw UnsupportedOperationException("value is of unsupported class: " + payload.javaClass.name)
                }
                editor.apply()
                return Unit
            }
            13 -> {
                val configureActivity = target as ConfigureActivity
                val viewModel = payload as ColorSectionVisibility
                val isChecked = p1 as Boolean

                if (configureActivity.inAppPurchasesInfoViewModel.isCustomizationPackOwned()) {
                    configureActivity.configHelper.putBoolean(
                        "enable.live.backgrounds", isChecked
                    )
                    viewModel.setColorsVisible(isChecked)
                    configureActivity.updatePreview(configureActivity.configHelper)
                    return isChecked
                } else {
                    configureActivity.configHelper.putBoolean(
                        "enable.live.backgrounds", false
                    )
                    viewModel.setColorsVisible(false)
                    TimeZoneIds.openUpgradeScreen(configureActivity, "configure_activity")
                    return false
                }
            }
            14 -> {
                // The argument is the host activity as RatingDialogListener, the listener the
                // dialog notifies.
                (payload as RatingDialogFragment).onPositiveButtonClicked(target as DialogI18nRatingBinding)
                return Unit
            }
            16 -> {
                val viewModel = target as SubscriptionViewModel
                val candidates = payload as List<*>
                val input = p1 as Map<*, *>

                val state = viewModel.data
                val prevState = (state.getValue() as SubscriptionData?)?.purchases ?: emptyList()

                val forms = ArrayList<SubscriptionDetails>(input.size)
                for ((tagId, form) in input) {
                    val key = tagId as String
                    val details = form as PurchaseInfo
                    val currency = details.currency
                    val amount = BigDecimal.valueOf(details.timestamp)
                        .divide(BigDecimal("1000000"), 10, RoundingMode.HALF_UP)
                    val periodCode = details.periodCode
                    val period = SubscriptionType.values().firstOrNull { it.code == periodCode }
                        ?: throw UnsupportedOperationException("Unable to convert `$periodCode` into period")
                    val offerCode = details.offerCode
                    val offer = if (offerCode != null) {
                        TrialPeriod.values().firstOrNull { it.code == offerCode }
                    } else {
                        null
                    }
                    // Only the skus of the screen's plans are listed.
                    val iterator = candidates.iterator()
                    var planned = false
                    while (iterator.hasNext()) {
                        if ((iterator.next() as SubscriptionDetails).sku == key) planned = true
                    }
                    if (planned) forms.add(SubscriptionDetails(period, amount, currency, key, offer))
                }

                state.setValue(SubscriptionData(prevState, forms))
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown action $kind")
        }
    }
}
