package app.analytics

import android.app.Activity
import app.utils.AndroidLogger

/**
 * Doesn't do anything, but logs an error when it's called, to tell you to fix your
 * forgotten init.
 */
object NoOpAnalytics : AnalyticsTracker() {

    /**
     * Every override only logs. Nothing is recorded, so a missed init shows up in the log without
     * crashing.
     */
    override fun trackEvent(name: String, params: Map<String, String>) {
        AndroidLogger.error("You forgot to init AnalyticsSupport.")
    }

    override fun trackScreen(activity: Activity?, screenName: String) {
        AndroidLogger.error("You forgot to init AnalyticsSupport.")
    }

    override fun resetData() {
        AndroidLogger.error("You forgot to init AnalyticsSupport.")
    }
}
