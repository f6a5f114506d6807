package net.garvotec.android.commons.ads.filters

import ads.AdBannerType
import android.content.Context
import android.content.res.Configuration

/**
 * Filters out banner layout types for very compact layout that require more screen space to be displayed correctly.
 *
 * ```
 *    private val filter = CompactLayoutFilter()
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
 *     placements.filterForDevice(this, CompactLayoutFilter())
 * ```
 *
 * ...or use extension to [AdPlacement] [AdPlacement.isSuitableForDevice]
 *
 * If you use default values the results will be as follows:
 *
 * ## Excluded
 *
 * - [AdBannerType.NATIVE_AD_BANNER_STYLE]
 * - [AdBannerType.MEDIUM_RECTANGLE_BANNER]
 *
 *
 */
class CompactLayoutFilter(private val minScreenWidthDp: Int = 360,
                          private val fontScaleThreshold: Float = 1.1f,
                          private val minLandscapeHeightDp: Int = 400,
                          private val excludedTypes: Set<AdBannerType> = setOf(AdBannerType.NATIVE_AD_BANNER_STYLE, AdBannerType.MEDIUM_RECTANGLE_BANNER)) : AdPlacementFilter {
  /**
   * Only types in excludedTypes are checked; every other type always passes.
   */
  override fun isAdPlacementSuitable(bannerType: AdBannerType, context: Context) =
      if (bannerType in excludedTypes) {
        val configuration = context.resources.configuration
        // Any one condition rejects. With the defaults, a width of exactly 360 dp is rejected, a
        // font scale of 1.1 passes but 1.15 fails, and a landscape height of 400 dp fails. Height
        // is ignored in portrait.
        !(configuration.screenWidthDp <= minScreenWidthDp ||
            configuration.fontScale > fontScaleThreshold ||
            (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && configuration.screenHeightDp <= minLandscapeHeightDp))

      }
      else {
        true
      }
}
