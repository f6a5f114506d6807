/*
 * Routes a rating dialog button press to the activity hosting the fragment: NEVER calls
 * onNeverAskAgain and any other button calls onCancelled, each after dismissing the dialog. The
 * host activity must implement RatingDialogListener, or the click throws
 * UnsupportedOperationException before dismissing.
 */
package ui.rating

import android.content.DialogInterface
import net.garvotec.android.commons.i18n.ui.RatingDialogFragment
import net.garvotec.android.commons.i18n.ui.RatingDialogFragment.RatingDialogListener
import rating.RatingDialogButton

/**
 * NEVER means never ask again; any other button cancels.
 */
private fun RatingDialogFragment.ratingClick(action: RatingDialogButton) {
    when (action) {
        RatingDialogButton.NEVER -> {
            val calling = activity
            if (calling !is RatingDialogListener) {
                throw UnsupportedOperationException("Calling activity $calling does not implement ${RatingDialogListener::class.java.name}")
            }
            val listener = calling
            dismiss()
            listener.onNeverAskAgain()
        }

        else -> {
            val calling = activity
            if (calling !is RatingDialogListener) {
                throw UnsupportedOperationException("Calling activity $calling does not implement ${RatingDialogListener::class.java.name}")
            }
            val listener = calling
            dismiss()
            listener.onCancelled()
        }
    }
}

class RatingDialogClickListener(private val host: RatingDialogFragment, private val action: RatingDialogButton) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The clicked button index is ignored; the action fixed at construction decides the
        // outcome.
        host.ratingClick(action)
    }
}
