package reports

import android.app.Activity
import helper.ExitReasonLabels

object TextReports {

    /** Hands a text report to an app of the user's choice (e-mail), with [title] as subject. */
    @JvmStatic
    fun showReport(activity: Activity, title: String, text: String) {
        ExitReasonLabels.shareText(activity, title, text)
    }
}
