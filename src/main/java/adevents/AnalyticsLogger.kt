package adevents

import ads.AnalyticsEvent
import ads.AnalyticsParam
import app.analytics.AnalyticsSupport

/**
 * The ad providers' [analytics.AnalyticsLogger], picked by [kind]. 6: sends each event to
 * AnalyticsSupport under the lower-case names of the event and its parameters.
 */
class AnalyticsLogger(private val kind: Int) : analytics.AnalyticsLogger {
    override fun logEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, String>) {
        when (kind) {
            6 -> AnalyticsSupport.logEvent(
                event.name.lowercase(),
                params.entries.associate { (param, value) -> param.name.lowercase() to value }
            )
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
