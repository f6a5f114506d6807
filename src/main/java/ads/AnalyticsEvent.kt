package ads

/** Analytics events of the ad providers; logged under their lower-case names. */
enum class AnalyticsEvent {
    EVENT_AD_LOAD_REQUESTED,
    EVENT_AD_LOADED,
    EVENT_AD_LOAD_FAILED,
    EVENT_ADAPTER_INITIALIZED,
    EVENT_ADAPTER_INITIALIZATION_FAILED,
}
