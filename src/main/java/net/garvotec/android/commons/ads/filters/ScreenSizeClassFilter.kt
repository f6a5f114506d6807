package net.garvotec.android.commons.ads.filters

import ads.AdBannerType
import android.content.Context
import android.content.res.Configuration

/**
 * Filters screen size categories out
 *
 *
 * ```
 *    private val filter = ScreenSizeClassFilter()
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
 *     placements.filterForDevice(this, ScreenSizeClassFilter())
 * ```
 *
 * ...or use extension to [AdPlacement] [AdPlacement.isSuitableForDevice]
 *
 * To use default values what we recommend is:
 *
 * ```
 *     placements.filterForDevice(this, ScreenSizeClassFilter())
 * ```
 *
 * To filter on, default:
 *
 * ## Excluded
 *
 * - [AdBannerType.NATIVE_AD_BANNER_STYLE]
 */
class ScreenSizeClassFilter(private val minScreenSizeClass: Int = Configuration.SCREENLAYOUT_SIZE_LARGE,
                            private val excludedTypes: Set<AdBannerType> = setOf(AdBannerType.NATIVE_AD_BANNER_STYLE)) : AdPlacementFilter {
  /**
   * The mask keeps only the size bits, because screenLayout packs other flags too. The comparison
   * relies on the size constants rising from small to xlarge. With the LARGE default, large and
   * xlarge pass, while normal, small and undefined are rejected.
   */
  override fun isAdPlacementSuitable(bannerType: AdBannerType, context: Context) = if (bannerType in excludedTypes) {
    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= minScreenSizeClass
  }
  else {
    true
  }
}
