package clicks

import android.content.DialogInterface

/**
 * Dialog button handler whose action is selected by [kind]. 0: closes the dialog.
 */
class DialogDismissHandler(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> throw IllegalArgumentException("Unknown dialog action $kind")
        }
    }
}
