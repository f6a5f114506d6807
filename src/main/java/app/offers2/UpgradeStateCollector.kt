/*
 * Handles items from the upgrade flows. For a state, it shows whichever of the content panel,
 * progress bar or error message matches that state. On loaded info, it stores the owned SKUs as
 * the activity's products, refreshes the options menu, and has each purchasable label layout in
 * the content panel redraw with prices and ownership. For a purchase event, it logs analytics,
 * shows a thank-you toast and closes the activity with an OK result.
 */
package app.offers2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.children
import app.analytics.AnalyticsSupport
import app.licensing.Purchasable
import kotlinx.coroutines.flow.FlowCollector
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity
import net.garvotec.android.worldclock.R
import ui.isVisibleShown

/**
 * Mode 0 renders upgrade states; any other mode handles a purchased SKU.
 */
class UpgradeStateCollector(
    private val activity: UpgradeActivity,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * These casts are unchecked, so mode 0 must only receive UpgradeState values and other modes
     * only PurchaseEvent values; anything else throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> showState(value as UpgradeState)
            else -> onSkuPurchased((value as PurchaseEvent).account)
        }
    }

    private fun showState(value: UpgradeState) {

        val contentPanel = activity.findViewById<View>(R.id.activityUpgradeContentPanel)
        val isGotSkuDetails = value is InfoLoaded
        // Visibility is set for all three views before the branch below. A switch from Loading to
        // InfoLoaded therefore hides the spinner and error text in the same pass.
        contentPanel.isVisibleShown = isGotSkuDetails

        val progress = activity.findViewById<View>(R.id.activityUpgradeProgressBar)
        val isLoading = value is Loading
        progress.isVisibleShown = isLoading

        val errorMessageTextView = activity.findViewById<View>(R.id.activityUpgradeErrorMessage)
        val isErrorsLoadingSkuDetails = value is UpgradeError
        errorMessageTextView.isVisibleShown = isErrorsLoadingSkuDetails

        when {
            isGotSkuDetails -> {
                val infoLoaded = value as InfoLoaded

                val ownedSKUs = infoLoaded.ownedSKUs
                val skuDetails = infoLoaded.skuDetails
                activity.products = ownedSKUs.toList()
                activity.invalidateOptionsMenu()
                // Owning the platinum SKU turns on the background-subscription flag that is passed
                // to each label layout updated below.
                val showBgSubscription = ownedSKUs.contains(activity.getString(R.string.sku_platinum_edition))

                val updatePart = {
                        view: View ->

                    when (view) {
                        is DynamicLabelLayout ->
                            view.updateLayout(
                                skuDetails,
                                ownedSKUs,
                                showBgSubscription,
                                activity.getString(R.string.sku_platinum_edition)
                            )
                    }
                }

                val contentView = activity.findViewById<View>(R.id.activityUpgradeContentPanel)
                val children = if (contentView is ViewGroup) contentView.children else emptySequence()
                // Only direct children of the panel are visited. A Purchasable child that is not a
                // DynamicLabelLayout reaches updatePart but is left unchanged.
                children
                    .forEach {
                        if (it is Purchasable) {
                            updatePart(it as View)
                        }
                    }
            }

            isErrorsLoadingSkuDetails || isLoading -> Unit

            else -> throw NoWhenBranchMatchedException()
        }

    }

    private fun onSkuPurchased(sku: String) {
        AnalyticsSupport.logEvent(
            "event_buy_pro_sku_bought",
            mapOf("param_sku" to sku, "purchase_source" to activity.source)
        )
        // The extra offer event is logged only when the bought SKU appears in one of the alias
        // map's alternative lists.
        if (activity.aliasesMap.skuAlternatives.values.any { it.contains(sku) }) {
            AnalyticsSupport.logEvent(
                "lto_offer_purchased",
                mapOf("param_sku" to sku, "purchase_source" to activity.source)
            )
        }

        Toast.makeText(activity, R.string.activity_upgrade_thank_you, Toast.LENGTH_LONG).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}
