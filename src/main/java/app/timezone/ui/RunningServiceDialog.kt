package app.timezone.ui

import androidx.core.content.ContextCompat
import app.widget2.StartReason
import app.widget2.WidgetUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.databinding.DialogRunningServiceRequiredInfoBinding
import settings.WorldClockPrefs

/**
 * Dialog with information that a running service is required.
 */
class RunningServiceDialog : DialogFragment() {

    /**
     * The message is formatted with the labels of both buttons, so the text names the buttons the
     * user actually sees.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = layoutInflater.inflate(R.layout.dialog_running_service_required_info, null, false)
        val vb = DialogRunningServiceRequiredInfoBinding.bind(dialogView)
        vb.text.text = requireContext()
                .getString(
                        R.string.dialog_running_service_required_info,
                        *listOf(
                                getString(R.string.dialog_running_service_required_info_bnt_automatically),
                                getString(R.string.dialog_running_service_required_info_bnt_run)
                        ).toTypedArray()
                )

        // Both buttons record the decision and start the service now; "automatically" also has it
        // started on later launches.
        val alertDialog = MaterialAlertDialogBuilder(requireContext(), 0)
                .setTitle(R.string.dialog_running_service_required_info_title)
                .setView(vb.root)
                .setPositiveButton(R.string.dialog_running_service_required_info_bnt_automatically) { _, _ ->
                    startService(true)
                }
                .setNegativeButton(R.string.dialog_running_service_required_info_bnt_run) { _, _ ->
                    startService(false)
                }
                .create()
        // Tapping outside does not dismiss the dialog, so the buttons stay the route that reaches
        // the listener.
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    private fun startService(automatically: Boolean) {
        val context = requireContext()
        val prefs = WorldClockPrefs.create(context, -1)
        prefs.putBoolean("startServiceAutomatically", automatically)
        prefs.putBoolean("automaticServiceStartupDecisionMade", true)
        ContextCompat.startForegroundService(context, WidgetUtils.createServiceIntent(context, StartReason.AUTOSTART))
    }

}
