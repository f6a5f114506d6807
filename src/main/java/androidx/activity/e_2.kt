package androidx.activity

import android.view.View
import net.garvotec.android.commons.ads.widgetsaved.SavingWidgetConfigurationDialog
import net.garvotec.android.worldclock.R

/**
 * Runnable whose action is selected by [b]. 22: the widget is saved; the saving dialog [a] says so
 * and shows its Close button.
 */
class e_2(@JvmField val a: Any, @JvmField val b: Int) : Runnable {
    override fun run() {
        when (b) {
            22 -> {
                val dialog = a as SavingWidgetConfigurationDialog
                dialog.messageView.setText(R.string.fragment_dialog_saving_widget_message_saved)
                dialog.closeButton.visibility = View.VISIBLE
            }
            else -> throw IllegalArgumentException("Unknown action $b")
        }
    }
}
