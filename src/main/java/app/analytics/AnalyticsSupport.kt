/*
 * Static entry points forward screen and event tracking to the swappable impl, which starts as
 * NoOpAnalytics until reassigned.
 */
package app.analytics

import android.app.Activity

object AnalyticsSupport {

    @JvmField
    var impl: AnalyticsTracker = NoOpAnalytics

    @JvmStatic
    fun trackScreen(activity: Activity?, screenName: String) {
        impl.trackScreen(activity, screenName)
    }

    @JvmStatic
    fun logEvent(name: String, params: Map<String, String>) {
        impl.trackEvent(name, params)
    }
}
