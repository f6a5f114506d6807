package offers

import android.content.Context
import android.content.Intent
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.activities.UpgradeAppActivity

/**
 * Opening the upgrade screen.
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
}
