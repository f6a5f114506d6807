package app.analytics

import android.app.Activity

/**
 * Where AnalyticsSupport sends screen views and events.
 */
abstract class AnalyticsTracker {

    abstract fun trackEvent(name: String, params: Map<String, String>)

    abstract fun trackScreen(activity: Activity?, screenName: String)

    abstract fun resetData()
}
