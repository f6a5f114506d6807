package app.analytics

import android.app.Activity

/**
 * Where AnalyticsSupport sends screen views and events.
 */
abstract class AnalyticsTracker {

    abstract fun trackEvent(name: String, params: Map<String, String>)

    abstract fun trackScreen(activity: Activity?, screenName: String)

    abstract fun resetData()

    /**
     * Records that a screen runs without ads because the no-ads purchase is owned.
     */
    fun trackNoAds() {
        trackEvent("event_app_has_no_ads", emptyMap())
    }
}
