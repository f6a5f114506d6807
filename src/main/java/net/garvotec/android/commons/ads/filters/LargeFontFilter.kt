package net.garvotec.android.commons.ads.filters

import ads.AdBannerType
import android.content.Context

/**
 * Filters out [AdBannerType]'s when large fonts are used. e.g. when accessibility option
 * of large font is selected for your device.
 *
 * ```
 *    private val filter = LargeFontFilter()
 *    banners.filter { filter.isAdPlacementSuitable(it, context) }
 * ```
 *
 * or for [AdPlacement]s
 *
 * ```
 *     placements.filter { filter.isAdPlacementSuitable(it.adType, context) }
 * ```
 *
 * ...or use one of the [List.filterForDevice] extensions
 *
 * ```
 *     placements.filterForDevice(this, LargeFontFilter())
 * ```
 *
 * ...or use extension to [AdPlacement] [AdPlacement.isSuitableForDevice]
 *
 * ```
 *     placements.filterForDevice(this, LargeFontFilter())
 * ```
 *
 * If you use default values the results will be as follows:
 *
 * ## Excluded
 *
 * - [AdBannerType.NATIVE_AD_BANNER_STYLE]
 * - [AdBannerType.MEDIUM_RECTANGLE_BANNER]
 */
class LargeFontFilter(private val fontScaleThreshold: Float = 1.3f,
                      private val excludedTypes: Set<AdBannerType> = setOf(AdBannerType.NATIVE_AD_BANNER_STYLE, AdBannerType.MEDIUM_RECTANGLE_BANNER)) : AdPlacementFilter {

  /**
   * Types not in excludedTypes always pass. Excluded types pass while fontScale is at or below the
   * threshold. With the 1.3 default, a scale of 1.3 passes and 1.5 is rejected.
   */
  override fun isAdPlacementSuitable(bannerType: AdBannerType, context: Context) = if (bannerType in excludedTypes) {
    val configuration = context.resources.configuration
    configuration.fontScale <= fontScaleThreshold
  } else {
    true
  }
}
