/*
 * Builds an e-mail draft from a feedback text and a star rating and hands it to whichever app the
 * user picks; kind 9 is the only handled case, and any other kind throws IllegalArgumentException
 * when invoked.
 */
package callbacks

import android.content.Intent
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.MainActivity

/**
 * Callback whose action is selected by [kind]. 9: sends the rating feedback (text, stars) by e-mail.
 */
class RatingCallback(
    @JvmField val kind: Int,
    @JvmField val activity: MainActivity,
    @JvmField val appInfo: AppInfo,
) : (String, Float) -> Unit {
    override fun invoke(feedback: String, rating: Float) {
        when (kind) {
            9 -> {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.app_info_feedback_email)))
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(appInfo.appName) + " Feedback")
                    // The rating is truncated, not rounded: 4.5 stars ends the body with "4/5"
                    // after a blank line.
                    putExtra(Intent.EXTRA_TEXT, feedback + "\n\n" + rating.toInt() + "/5")
                }
                activity.startActivity(Intent.createChooser(intent, "Email feedback"))
            }
            else -> throw IllegalArgumentException("Unknown callback $kind")
        }
    }
}
