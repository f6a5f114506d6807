/*
 * Builds the rating dialog and reports its outcomes to the host activity through
 * RatingDialogListener. The view is inflated from a themed context and bound once. That one
 * binding goes to the rating bar listener, to the show listener and, through
 * onPositiveButtonClicked, to the Send action. The Never and Close buttons get listeners that
 * carry their RatingDialogButton, and a cancel reports onCancelled.
 */
package net.garvotec.android.commons.i18n.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.work.impl.constraints.OneArgumentAction
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.databinding.DialogI18nRatingBinding
import ui.rating.RatingBarListener
import rating.RatingDialogButton
import ui.rating.RatingDialogClickListener
import ui.rating.RatingDialogShowListener
import theme.ThemeManager

/**
 * Rating dialog.
 */
class RatingDialogFragment : DialogFragment() {

    interface RatingDialogListener {

        fun onRatingSelected(rating: Int)

        fun onCancelled()

        fun onNeverAskAgain()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is created and discarded; the AlertDialog built below is the one
        // returned.
        super.onCreateDialog(savedInstanceState)

        val themedContext = ThemeManager.getThemeContext(requireContext())
        val layoutInflater = LayoutInflater.from(themedContext)

        // The view is inflated without a parent because the AlertDialog attaches it through
        // setView.
        val dialogView = layoutInflater.inflate(R.layout.dialog_i18n_rating, null,
                false)
        val binding = DialogI18nRatingBinding.bind(dialogView)
        val ratingBarListener = RatingBarListener(binding)
        binding.dialogI18nRatingRatingBar.setOnRatingBarChangeListener(ratingBarListener)
        val builder = AlertDialog.Builder(themedContext)

        builder.setView(binding.root)
        // Send has no listener when the dialog is built; RatingDialogShowListener receives the
        // binding once the dialog is shown.
        builder.setPositiveButton(R.string.button_send, null)
        builder.setNeutralButton(R.string.button_never,
                RatingDialogClickListener(this, RatingDialogButton.NEVER))
        builder.setNegativeButton(R.string.fragment_dialog_saving_widget_btn_close,
                RatingDialogClickListener(this, RatingDialogButton.CLOSE))

        val ratingDialog = builder.create()
        ratingDialog.setOnShowListener(
                RatingDialogShowListener(this, binding))
        return ratingDialog
    }

    /**
     * Send: OneArgumentAction's case 14 with the host activity as the listener it tells the rating.
     */
    fun onPositiveButtonClicked(binding: DialogI18nRatingBinding) {
        OneArgumentAction(14, binding, this).invoke(interactionListener)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Called for a cancel, such as a back press or a touch outside the dialog, not for a
        // button that dismisses it.
        interactionListener.onCancelled()
    }

    /**
     * Resolved from the current activity on every access. The getter throws
     * UnsupportedOperationException if the host does not implement the interface, or if the
     * fragment is detached and activity is null.
     */
    internal val interactionListener: RatingDialogListener
        get() = activity as? RatingDialogListener
                ?: throw UnsupportedOperationException(
                        "Calling activity $activity does not implement ${RatingDialogListener::class.java.name}")
}
