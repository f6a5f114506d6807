package ads

/** Parameters of the [AnalyticsEvent]s; logged under their lower-case names. */
enum class AnalyticsParam {
    EVENT_PARAM_ADAPTER,
    EVENT_PARAM_ERROR_CODE,
    EVENT_PARAM_ERROR_MESSAGE,
    EVENT_PARAM_PLACEMENT_ID,
    EVENT_PARAM_AD_SIZE,
    EVENT_PARAM_SCREEN_WIDTH_DP,
    EVENT_PARAM_SCREEN_HEIGHT_DP,
    EVENT_PARAM_FONT_SCALE,
    EVENT_PARAM_ORIENTATION,
}
