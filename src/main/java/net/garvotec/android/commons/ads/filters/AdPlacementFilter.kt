package net.garvotec.android.commons.ads.filters

import ads.AdBannerType
import android.content.Context

/**
 *
 * ```
 * {
 *     override fun isAdPlacementSuitable(bannerType: AdBannerType, context: Context) = bannerType != AdBannerType.MEDIUM_RECTANGLE_BANNER
 * }
 * ```
 */
interface AdPlacementFilter {
    /**
     * @param bannerType Any of subclasses of [AdBannerType] to filter
     * @param context Application context of your [Activity]
     * @return `true` if [bannerType] suits the specific [Context] altogether with the implementators [AdPlacementFilter] is filtering policy
     *
     * @see AdBannerType
     */
    fun isAdPlacementSuitable(bannerType: AdBannerType, context: Context): Boolean
}
