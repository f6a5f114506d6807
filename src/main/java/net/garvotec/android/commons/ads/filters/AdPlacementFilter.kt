package net.garvotec.android.commons.ads.filters

import ads.AdBannerType
import android.content.Context

/**
 *
 * ```
 * {
 *     override fun isAdPlacementSuitable(placementSize: AdBannerType, context: Context) = placementSize != AdBannerType.MEDIUM_RECTANGLE_BANNER
 * }
 * ```
 */
interface AdPlacementFilter {
    /**
     * @param placementSize Any of subclasses of [AdBannerType] to filter
     * @param context Application context of your [Activity]
     * @return `true` if [placementSize] suits the specific [Context] altogether with the implementators [AdPlacementFilter] is filtering policy
     *
     * @see AdBannerType
     */
    fun isAdPlacementSuitable(placementSize: AdBannerType, context: Context): Boolean
}
