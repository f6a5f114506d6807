package offers

import android.content.Context
import android.content.Intent
import billing.PurchaseInfo
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.activities.UpgradeAppActivity

/**
 * Opening the upgrade screen, and the prices it offers.
 */
object OfferUtils {

    /**
     * The upgrade screen for [source] (where the upgrade started), showing [offer] if one is given.
     */
    @JvmStatic
    fun createUpgradeIntent(context: Context, source: String, offer: Offer?): Intent =
        Intent(context, UpgradeAppActivity::class.java)
            .putExtra("UpgradeActivity.extras.SOURCE", source)
            .putExtra("UpgradeActivity.extras.LIMITED_TIME_OFFER", offer)

    /** The store price of [sku] in the price details the billing handler delivered. */
    @JvmStatic
    fun priceOf(sku: String, details: Map<*, *>): PurchaseInfo = details[sku] as PurchaseInfo
}
