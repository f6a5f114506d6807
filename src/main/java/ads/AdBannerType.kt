package ads

/**
 * The kinds of ad an [AdPlacement] asks for. Banner kinds get a view in the ad container; the
 * providers decide the ad size from the kind.
 */
enum class AdBannerType {
    STANDARD_AD_BANNER,
    ADAPTIVE_BANNER,
    OPTIONALLY_COLLAPSIBLE_ADAPTER_BANNER,
    MEDIUM_RECTANGLE_BANNER,
    NATIVE_AD_BANNER_STYLE,
    INTERSTITIAL,
    REWARDED_AD,
}
