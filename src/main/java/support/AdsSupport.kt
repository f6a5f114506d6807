package support

import ads.AdProviders
import net.garvotec.android.worldclock.activities.MainActivity

/**
 * Keeps the main screen's ads in step with the purchases: once ads are no longer allowed there (the
 * no-ads purchase is owned), its ad views are destroyed and removed.
 */
object AdsSupport {

    /** The purchase flow started from the upgrade menu item has ended. */
    @JvmStatic
    fun onPurchaseFinished(activity: MainActivity) = removeAdsIfNotAllowed(activity)

    /** The main screen is in the foreground again; a purchase may have been made elsewhere. */
    @JvmStatic
    fun onActivityResumed(activity: MainActivity) = removeAdsIfNotAllowed(activity)

    private fun removeAdsIfNotAllowed(activity: MainActivity) {
        if (!MainActivity.shouldShowAds(activity)) {
            AdProviders.destroy(activity, activity.adContainer)
        }
    }
}
