/*
 * List preference dialog that builds its own AlertDialog and tracks which button was last clicked.
 * onCreateDialog starts each dialog with the negative button recorded, and onClick records each
 * click without calling super. When the dialog is dismissed, onDismiss sets a flag. onDialogClosed
 * then reports a positive result only if the last recorded click was the positive button, and
 * clears the flag.
 */
package app.settings3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreferenceDialogFragmentCompat

/**
 * Dialog fragment shown for a [ListPreference].
 */
open class ListPreferenceDialogFragment : ListPreferenceDialogFragmentCompat() {

    /**
     * The last button clicked; onCreateDialog sets it to BUTTON_NEGATIVE, so dismissing without a click counts
     * as negative.
     */
    var selectedIndex = 0
    /**
     * Set in onDismiss and cleared in onDialogClosed, so it marks a close that came through a
     * dismiss.
     */
    var dismissed = false

    final override fun onClick(dialog: DialogInterface, which: Int) {
        // which is a DialogInterface button constant, e.g. BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE
        // (-2).
        selectedIndex = which
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissed = true
        super.onDismiss(dialog)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (dismissed) {
            // After a dismiss, the result follows the last clicked button.
            dismissed = false
            // For example, a negative click followed by a dismiss gives selectedIndex -2, so the
            // result is false.
            super.onDialogClosed(selectedIndex == DialogInterface.BUTTON_POSITIVE)
            return
        }
        super.onDialogClosed(positiveResult)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException if the fragment is not attached, before any builder work.
        requireActivity()
        // Reset on every create, so a recreated dialog does not keep a click from an earlier one.
        selectedIndex = DialogInterface.BUTTON_NEGATIVE
        val builder = AlertDialog.Builder(requireContext(), 0)
        val title = preference.dialogTitle
        val alertParams = builder
        alertParams.setTitle(title)
        alertParams.setIcon(preference.dialogIcon)
        builder.setPositiveButton(preference.positiveButtonText, this)
        builder.setNegativeButton(preference.negativeButtonText, this)

        val layoutResId = preference.dialogLayoutResource
        // A layout is inflated only for a nonzero resource; otherwise the dialog shows the
        // preference's message instead.
        val contentView = if (layoutResId != 0) layoutInflater.inflate(layoutResId, null) else null

        if (contentView != null) {
            onBindDialogView(contentView)
            alertParams.setView(contentView)

        } else {
            alertParams.setMessage(preference.dialogMessage)
        }

        // This runs after title, buttons and content are set, so the list subclass adds its
        // entries to the same builder.
        onPrepareDialogBuilder(builder)

        // Create the dialog
        return builder.create()
    }
}
