package app.placements

import ads.AdBannerType

/**
 * The app's ad placements: a banner and a native ad in the main screen and in the widget configure
 * screens. The application gives each ad provider an ad unit per placement.
 */
enum class AdPlacement(override val placementId: Int, override val adType: AdBannerType) : ads.AdPlacement {
    MAIN_ACTIVITY(1, AdBannerType.ADAPTIVE_BANNER),
    MAIN_ACTIVITY_NATIVE(2, AdBannerType.NATIVE_AD_BANNER_STYLE),
    CONFIGURE_WIDGET(3, AdBannerType.ADAPTIVE_BANNER),
    CONFIGURE_WIDGET_NATIVE(4, AdBannerType.NATIVE_AD_BANNER_STYLE),
}
