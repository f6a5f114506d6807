package net.garvotec.android.commons.ads.filters

import ads.AdBannerType
import android.content.Context

/**
 * Filters out banner layout types for very small screen width that require more screen space to be displayed correctly.
 *
 * ```
 *    private val filter = SmallScreenFilter()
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
 *     placements.filterForDevice(this, SmallScreenFilter())
 * ```
 *
 * ...or use extension to [AdPlacement] [AdPlacement.isSuitableForDevice]
 *
 * ```
 *     placements.filterForDevice(this, SmallScreenFilter(600))
 * ```
 *
 * If you use default values the results will be as follows:
 *
 * ## Excluded
 *
 * - [AdBannerType.NATIVE_AD_BANNER_STYLE]
 * - [AdBannerType.MEDIUM_RECTANGLE_BANNER]
 */
class SmallScreenFilter(private val minScreenWidthDp: Int = 600, private val excludedTypes: Set<AdBannerType> = setOf(
  AdBannerType.NATIVE_AD_BANNER_STYLE,
  AdBannerType.MEDIUM_RECTANGLE_BANNER)) : AdPlacementFilter {

  /**
   * Excluded types need a width at or above the minimum, so 600 dp passes and 599 dp fails. This
   * boundary is inclusive, unlike CompactLayoutFilter, which rejects a width equal to its minimum.
   */
  override fun isAdPlacementSuitable(bannerType: AdBannerType, context: Context) = if (bannerType in excludedTypes) {
    if (context.resources.configuration.screenWidthDp >= minScreenWidthDp) true else false
  }
  else {
    true
  }
}
