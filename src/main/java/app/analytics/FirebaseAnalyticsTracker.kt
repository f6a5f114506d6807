/*
 * Sends events, screen views and data resets to Firebase through one FirebaseAnalytics instance
 * obtained at construction. Event names over 40 characters are reported and cut to their first 40;
 * every property is copied into a Bundle as a string.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.utils.AndroidLogger
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseAnalyticsTracker(context: Context) : AnalyticsTracker() {

    init {
        context.applicationContext
    }

    @JvmField
    val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun trackEvent(rawAction: String, propertyMap: Map<String, String>) {
        // A 45-character name logs a wtf message and keeps characters 0 to 39; a 40-character name
        // passes unchanged.
        val action = if (rawAction.length <= 40) {
            rawAction
        } else {
            val MAX_ACTION_LENGTH = 40
            AndroidLogger.wtf(
                "Action `%s` is longer than %d characters. " +
                    "It was truncated to `%s`",
                rawAction,
                MAX_ACTION_LENGTH,
                rawAction.take(MAX_ACTION_LENGTH)
            )
            rawAction.take(MAX_ACTION_LENGTH)
        }

        val bundle = Bundle()
        for ((key, value) in propertyMap) {
            bundle.putString(key, value)
        }
        val measurement = firebase
        measurement.logEvent(action, bundle)
    }

    override fun trackScreen(activity: Activity?, screenName: String) {
        val bundle = Bundle()
        // Screen views are logged as the standard SCREEN_VIEW event, carrying the name under
        // SCREEN_NAME.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        val measurement = firebase
        measurement.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun resetData() {
        val measurement = firebase
        measurement.resetAnalyticsData()
    }
}
