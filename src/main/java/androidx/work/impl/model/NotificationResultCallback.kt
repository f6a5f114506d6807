package androidx.work.impl.model

import app.analytics.AnalyticsSupport
import notifications.NotificationResult

/**
 * The app's merged callback class; the int picks the case. Case 18: a notification was not posted,
 * and the reason goes to analytics under the event name given as the first argument.
 */
class NotificationResultCallback(private val arg: Any?, private val kind: Int) : (NotificationResult) -> Unit {

    override fun invoke(result: NotificationResult) {
        when (kind) {
            18 -> AnalyticsSupport.logEvent(arg as String, mapOf("reason" to result.name))
        }
    }
}
