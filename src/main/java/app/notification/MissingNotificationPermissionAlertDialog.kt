/*
 * A dialog telling the user that notification permission is missing. Its positive button opens
 * this app's page in the system notification settings, and cancel just closes the dialog.
 */
package app.notification

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.garvotec.android.worldclock.R

/**
 * Shown when the notification permission was refused: explains why it is needed and opens the app's
 * notification settings.
 */
class MissingNotificationPermissionAlertDialog : DialogFragment() {

    /**
     * The dialog is built anew each time the fragment creates it, including after the fragment is
     * recreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws when the fragment is not attached. The context's package name
        // selects whose settings page opens.
        val context = requireContext()
        // The positive click starts the settings screen from this fragment. Cancel has no
        // listener, so it only dismisses the dialog.
        return MaterialAlertDialogBuilder(context)
            .setMessage(R.string.notification_permission_missing_message)
            .setPositiveButton(R.string.notification_permission_missing_btn_allow) { _, _ ->
                startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
