package androidx.work.impl.constraints

import app.timezone.ui.TimeZoneSelectionDialog

/**
 * Function whose action is selected by [kind], with [target] and [payload] as its data. 11: puts a
 * country's time zones ([target]) into the time-zone dialog ([payload]).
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
            else -> throw IllegalArgumentException("Unknown action $kind")
        }
    }
}
