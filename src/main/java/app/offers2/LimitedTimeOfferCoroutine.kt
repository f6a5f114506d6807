/*
 * Feeds the view model's comparison flow into a limited-time-offer collector that drives the given
 * view and also gets the billing handler. Any non-zero mode wraps the same collection so it starts
 * whenever the activity reaches STARTED and is cancelled when the activity drops below it.
 */
package app.offers2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.BillingHandler
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity
import net.garvotec.android.commons.licensing.upgradeactivity.view.LimitedTimeOfferView
import offerviews.LimitedTimeOfferCollector

/**
 * Mode 0 collects the offer state into the view; any other mode runs that tied to the activity's lifecycle.
 */
class LimitedTimeOfferCoroutine(
    private val activity: UpgradeActivity,
    private val view: LimitedTimeOfferView,
    private val offer: BillingHandler,
    private val mode: Int,
) {

    suspend fun run() {
        when (mode) {
            0 -> activity.viewModel.comparison.collect(
                LimitedTimeOfferCollector(view, offer, activity, 4)
            )

            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LimitedTimeOfferCoroutine(activity, view, offer, 0).run()
            }
        }
    }

}
