package clicks

import android.content.DialogInterface

/**
 * Dialog button handler whose action is selected by [a]. 0: closes the dialog.
 */
class DialogDismissHandler(@JvmField val a: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (a) {
            0 -> dialog.dismiss()
            else -> throw IllegalArgumentException("Unknown dialog action $a")
        }
    }
}
