package net.garvotec.android.commons.ads.filters

import ads.AdBannerType
import ads.AdPlacement
import android.content.Context

/**
 * Filters [AdBannerType]s in [List] which are not suitable for device described by [context]
 * using [AdPlacementFilter]s passed into [filters] parameter.
 */
@JvmName("filterPlacementSizesForDevice")
fun List<AdBannerType>.filterForDevice(context: Context, vararg filters: AdPlacementFilter): List<AdBannerType> {
    // With no filters the receiver list itself is returned, not a new list.
    if (filters.isEmpty()) return this

    // Filters are ANDed in the order given, and the first rejection stops the loop, so later
    // filters are not asked about that item. Surviving items keep their original order.
    return filter { bannerType: AdBannerType ->
        for (filter in filters) {
            if (!filter.isAdPlacementSuitable(bannerType, context)) {
                return@filter false
            }
        }
        return@filter true
    }
}

/**
 * Filters [AdBannerType]s in [List] using [predicate].
 * @see filterForDevice
 */
@JvmName("filterPlacementSizesForDevicePredicate")
fun List<AdBannerType>.filterForDevice(context: Context, predicate: (AdBannerType, Context) -> Boolean) = filter { predicate(it, context) }

/**
 * Filters [AdPlacement]s in [List] which are not suitable for device described by [context]
 * using [AdPlacementFilter]s passed into [filters] parameter.
 *
 * @see AdPlacementFilter
 */
@JvmName("filterPlacementsForDevice")
fun List<AdPlacement>.filterForDevice(context: Context, vararg filters: AdPlacementFilter): List<AdPlacement> {
    if (filters.isEmpty()) return this

    // Works the same as the AdBannerType overload, but each placement is judged by its adType.
    return filter { placement ->
        for (filter in filters) {
            if (!filter.isAdPlacementSuitable(placement.adType, context)) return@filter false
        }
        return@filter true
    }
}

/**
 * Filters [AdPlacement]s in [List] using [predicate] applied to their banner types.
 * @see filterForDevice
 */
@JvmName("filterPlacementsForDevicePredicate")
fun List<AdPlacement>.filterForDevice(context: Context, predicate: (AdBannerType, Context) -> Boolean) = filter { predicate(it.adType, context) }

/**
 * Returns `false` if any of filters passed in [filters] returns `false` for this placement.
 * <p>
 * A counter part to [List.filterForDevice].
 * </p>
 *
 * <h3>Dependencies</h3>
 * <ul>
 * <li>[AdBannerType]</li>
 * <li>[AdPlacement]</li>
 * <li>[AdPlacementFilter]</li>
 * <li>[List.filterForDevice]</li>
 * </ul>
 * @param context Context of your activity or application
 * @param filters `vararg` of [AdPlacementFilter]
 *
 * @see AdPlacementFilter
 */
fun AdPlacement.isSuitableForDevice(context: Context, vararg filters: AdPlacementFilter): Boolean {
    // With no filters every placement counts as suitable. The first rejecting filter ends the
    // check.
    for (filter in filters) {
        if (!filter.isAdPlacementSuitable(this.adType, context)) {
            return false
        }
    }

    return true
}
