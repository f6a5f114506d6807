package analytics

import ads.AnalyticsEvent
import ads.AnalyticsParam

/** Where the ad providers report their analytics events. */
interface AnalyticsLogger {
    fun logEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, String>)
}
