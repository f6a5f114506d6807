package androidx.work.impl.constraints

import app.timezone.ui.TimeZoneSelectionDialog
import net.garvotec.android.commons.i18n.ui.RatingDialogFragment
import net.garvotec.android.worldclock.databinding.DialogI18nRatingBinding

/**
 * Function whose action is selected by [kind], with [target] and [payload] as its data. 11: puts a
 * country's time zones ([target]) into the time-zone dialog ([payload]). 14: the rating dialog's
 * send button ([target] its binding, [payload] the dialog, the argument its listening activity).
 */
class g_2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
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
            14 -> {
                // The argument is the host activity as RatingDialogListener, the listener the
                // dialog notifies.
                (payload as RatingDialogFragment).onPositiveButtonClicked(target as DialogI18nRatingBinding)
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown action $kind")
        }
    }
}
