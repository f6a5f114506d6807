/*
 * A single dialog click listener in which the integer kind picks the action, and target and
 * payload are cast to the types that action expects, so a mismatched kind throws
 * ClassCastException. Kind 0 opens a share chooser for a feedback email. Kind 1 opens the Play
 * redeem page for the code typed into an EditText. Any other kind starts a purchase of the product
 * at the clicked index.
 */
package app.dialogs

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.EditText
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity
import net.garvotec.android.worldclock.activities.MainActivity
import logging.AdLogger
import net.garvotec.android.worldclock.R

internal class DialogClickHandler(private val target: KeyEvent.Callback, val payload: Any, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val appInfo = payload as AppInfo
                // The recipient comes from a string resource, and the subject is the app name
                // resource followed by " Feedback", with an empty body.
                val intent = Intent(android.content.Intent.ACTION_SEND).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    type = "text/plain"
                    putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.app_info_feedback_email)))
                    putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(appInfo.appName) + " Feedback")
                    putExtra(android.content.Intent.EXTRA_TEXT, "")
                }
                activity.startActivity(Intent.createChooser(intent, "Email feedback"))
            }

            1 -> {
                val txt = target as EditText
                val subscriptionActivity = payload as AbstractSubscriptionActivity
                val initialVal = AbstractSubscriptionActivity.INITIAL_VALUE
                try {
                    // The typed text is appended directly to the redeem URL's code parameter, and
                    // if no app can handle the view intent, the error is logged instead of
                    // crashing the dialog.
                    val uri = Uri
                        .parse("https://play.google.com/redeem?code=" + txt.text)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    subscriptionActivity.startActivity(intent)
                } catch (exc: ActivityNotFoundException) {
                    AdLogger.logError(
                        exc,
                        "Unable to find Play store installed on the device"
                    )
                }
            }

            else -> {
                val activity = target as UpgradeActivity
                val items = payload as List<String>
                val viewModel = activity.viewModel
                // Here which is the chosen list position, so tapping the second item purchases
                // items[1], and a position outside the list throws.
                val item = items[which]
                viewModel.billingClient.purchaseProduct(activity, item)
            }
        }
    }
}
