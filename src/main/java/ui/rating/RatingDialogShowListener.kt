/*
 * Once the dialog is shown, gives its positive button a click handler that calls
 * onPositiveButtonClicked with the dialog binding. The button only exists after show, so this runs
 * from the show listener, and the dialog must be an AlertDialog.
 */
package ui.rating

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import net.garvotec.android.worldclock.databinding.DialogI18nRatingBinding
import net.garvotec.android.commons.i18n.ui.RatingDialogFragment

private fun RatingDialogFragment.ratingDialogOnShow(dialogInterface: DialogInterface, binding: DialogI18nRatingBinding) {
    val dialog = dialogInterface as AlertDialog
    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
    positiveButton.setOnClickListener {
        onPositiveButtonClicked(binding)
    }
}

class RatingDialogShowListener(
    private val host: RatingDialogFragment,
    private val binding: DialogI18nRatingBinding
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        host.ratingDialogOnShow(di, binding)
    }
}
