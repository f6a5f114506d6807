package helper

import android.app.Activity
import android.content.Intent

object ExitReasonLabels {

    /** Lets the user send [text] with [subject] through an app of their choice (e-mail, chat, ...). */
    @JvmStatic
    fun shareText(activity: Activity, subject: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, subject))
    }
}
