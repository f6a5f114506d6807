/*
 * Shows a Material alert dialog explaining that a running service is required. Its message is
 * formatted from the labels of its own two buttons, so the text matches what the user sees. Both
 * buttons report back the same way: if the parent fragment implements
 * TimeZoneSelectionDialog.Listener, its onCancel is called. The dialog then closes, as alert
 * dialog buttons do by default.
 */
package app.timezone.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.databinding.DialogRunningServiceRequiredInfoBinding

/**
 * Dialog with information that a running service is required.
 */
class RunningServiceDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = layoutInflater.inflate(R.layout.dialog_running_service_required_info, null, false)
        val vb = DialogRunningServiceRequiredInfoBinding.bind(dialogView)
        // The two button labels fill the format arguments of the message string in order: the
        // automatic label first, then the run label.
        vb.text.text = requireContext()
                .getString(
                        R.string.dialog_running_service_required_info,
                        *listOf(
                                getString(R.string.dialog_running_service_required_info_bnt_automatically),
                                getString(R.string.dialog_running_service_required_info_bnt_run)
                        ).toTypedArray()
                )

        val alertDialog = MaterialAlertDialogBuilder(requireContext(), 0)
                .setTitle(R.string.dialog_running_service_required_info_title)
                .setView(vb.root)
                .setPositiveButton(R.string.dialog_running_service_required_info_bnt_automatically) { _, _ ->
                    val listener = parentFragment
                    if (listener is TimeZoneSelectionDialog.Listener) {
                        listener.onCancel()
                    }
                }
                .setNegativeButton(R.string.dialog_running_service_required_info_bnt_run) { _, _ ->
                    val listener = parentFragment
                    if (listener is TimeZoneSelectionDialog.Listener) {
                        listener.onCancel()
                    }
                }
                .create()
        // Touches outside the dialog do not close it, so it is left through a button or back
        // navigation.
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

}
