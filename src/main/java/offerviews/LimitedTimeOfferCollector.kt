package offerviews

import android.app.Activity
import android.view.View
import app.offers2.LimitedTimeOfferInfo
import billing.BillingHandler
import kotlinx.coroutines.flow.FlowCollector
import net.garvotec.android.commons.licensing.upgradeactivity.view.LimitedTimeOfferView

/**
 * Shows the limited-time offer (kind 4) in [view]: hidden while there is none; its buy button
 * starts the purchase of the discounted SKU.
 */
class LimitedTimeOfferCollector(
    private val view: LimitedTimeOfferView,
    private val billing: BillingHandler,
    private val activity: Activity,
    private val kind: Int,
) : FlowCollector<LimitedTimeOfferInfo?> {

    override suspend fun emit(value: LimitedTimeOfferInfo?) {
        if (value == null) {
            view.visibility = View.GONE
            return
        }
        view.originalPrice = value.originalPrice
        view.discountedPrice = value.discountedPrice
        view.discountedProductLabelResId = value.discountedProductLabelResId
        view.discountPct = value.discountPct
        view.offerValidUntil = value.validUntil
        view.onBuyNowClicked = { billing.purchaseProduct(activity, value.discountedSku) }
        view.visibility = View.VISIBLE
    }
}
