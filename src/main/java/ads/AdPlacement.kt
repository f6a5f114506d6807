/*
 * Identifies a placement by an integer id and gives its banner type.
 */
package ads

interface AdPlacement {
    val placementId: Int
    val adType: AdBannerType
}
