/*
 * Picks the billing handler's loading, result or error source by mode, turns it into a flow, and
 * collects it with a ThemeSaver built from the view model and mode 0, 1 or 2.
 */
package app.offers2

import androidx.lifecycle.asFlow
import billing.BillingHandler

class UpgradeFlowCoroutine(
    private val offer: BillingHandler,
    private val viewModel: OfferComparisonViewModel,
    private val mode: Int,
) {

    suspend fun run() {

        when (mode) {
            0 -> offer.loadingState().asFlow().collect(ThemeSaver(viewModel, 0))
            1 -> offer.resultState().asFlow().collect(ThemeSaver(viewModel, 1))
            else -> offer.getError().asFlow().collect(ThemeSaver(viewModel, 2))
        }

    }

}
