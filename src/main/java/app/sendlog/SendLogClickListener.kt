/*
 * Handles taps in SendLogActivity in one of two ways, chosen by kind. Kind 0 forces a Crashlytics
 * report and confirms it with a snackbar. Any other kind passes a message containing the
 * Crashlytics ID to ExitReasonLabels.shareText.
 */
package app.sendlog

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helper.ExitReasonLabels
import net.garvotec.android.commons.appbase.activity.sendlog.SendLogActivity
import net.garvotec.android.worldclock.R
import viewutils.ViewFinder

class SendLogClickListener(sendLogActivity: SendLogActivity, private val kind: Int) : View.OnClickListener {

    private val activity: SendLogActivity

    init {
        this.activity = sendLogActivity
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Recording ForcedLogException before sendUnsentReports queues a non-fatal report,
                // so the upload has something to send.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(SendLogActivity.ForcedLogException())
                crashlytics.sendUnsentReports()
                val snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                    activity.getString(R.string.activity_send_log_success_message),
                    Snackbar.LENGTH_LONG)
                // The OK action's callback is empty, so tapping it only dismisses the snackbar.
                snackbar.setAction(android.R.string.ok, SnackbarActionCallback())
                snackbar.show()
            }
            else -> {
                val crashlyticsUserIDString = ViewFinder.getCrashlyticsId(activity.applicationContext)
                ExitReasonLabels.shareText(activity,
                    "Crashlytics ID",
                    "My crashlytics ID is $crashlyticsUserIDString")
            }
        }
    }

    private class SnackbarActionCallback : View.OnClickListener {

        override fun onClick(v: View) {
        }
    }
}
