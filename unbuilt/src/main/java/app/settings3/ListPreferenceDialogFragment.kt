package app.settings3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.m_2
import androidx.preference.j_2
import dialogs.DialogBuilder

/**
 * Dialog fragment shown for a [ListPreference].
 */
open class ListPreferenceDialogFragment : j_2() {

    /**
     * The last button clicked; l0 sets it to BUTTON_NEGATIVE, so dismissing without a click counts
     * as negative.
     */
    var selectedIndex = 0
    var dismissed = false

    final override fun onClick(dialog: DialogInterface, which: Int) {
        selectedIndex = which
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissed = true
        super.onDismiss(dialog)
    }

    override fun p0(positiveResult: Boolean) {
        if (dismissed) {
            // After a dismiss, the result follows the last clicked button.
            dismissed = false
            // Positive only when the last click was the positive button.
            super.p0(selectedIndex == DialogInterface.BUTTON_POSITIVE)
            return
        }
        super.p0(positiveResult)
    }

    final override fun l0(savedInstanceState: Bundle?): Dialog {
        f0()
        selectedIndex = DialogInterface.BUTTON_NEGATIVE
        val builder = DialogBuilder(c0(), 0)
        val title = n0().a
        val alertParams = builder.params as m_2
        alertParams.e = title
        alertParams.d = n0().c
        builder.setPositiveButton(n0().d, this)
        builder.setNegativeButton(n0().e, this)

        val layoutResId = v0
        // A layout id of 0 means no custom view; the message is shown instead.
        val contentView = if (layoutResId != 0) x().inflate(layoutResId, null) else null

        if (contentView != null) {
            o0(contentView)
            alertParams.s = contentView

        } else {
            alertParams.g = n0().b
        }

        q0(builder)

        // Create the dialog
        return builder.create()
    }
}
