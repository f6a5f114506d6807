/*
 * Carries out an error screen's button action, chosen by an integer type fixed at construction.
 * Type 0 sends the user to the app's store page, type 1 finishes the current activity, and any
 * other value opens the wireless settings. Because it is a Function1 over the error action
 * listener, an instance can be handed to an error description as its click callback, and it does
 * nothing until invoked.
 */
package error

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import app.error.ErrorInfoFactory

class ErrorAction(private val context: Context,
                  private val actionType: Int) : Function1<ErrorInfoFactory.ErrorActionListener, Unit> {

    override fun invoke(param: ErrorInfoFactory.ErrorActionListener) {
        when (actionType) {
            // open the store page so the user can update the app
            0 -> {
                var rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                rateIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Looks up the installed activities that can handle the market: link. An empty
                // list means no store app is present, so the web page URL is used instead.
                val marketFound = context.packageManager
                        .queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY)
                rateIntent = if (marketFound.size > 0) {
                    rateIntent
                } else {
                    // market app not installed on this device, launch intent with google play website
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                }

                // Overwrites the flags set above on whichever intent was chosen. NEW_TASK is what
                // allows startActivity to work when the context is not an Activity.
                rateIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(rateIntent)
            }
            // close the current activity
            1 -> {
                // With a non-Activity context there is nothing to close, so this type does
                // nothing.
                if (context is Activity) {
                    context.finish()
                }
            }
            // any other type opens the wireless settings
            else -> {
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

}
