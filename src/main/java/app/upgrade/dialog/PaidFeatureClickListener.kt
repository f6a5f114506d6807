/*
 * Handles clicks in the paid feature dialog. Action type 0 logs a cancellation with the dialog's
 * purchase source and closes the dialog. Any other type closes the dialog and starts a purchase of
 * the platinum edition SKU through the BillingHandler.
 */
package app.upgrade.dialog

import android.view.View

import app.analytics.AnalyticsSupport
import app.utils.ServiceLocator

import billing.BillingHandler

import net.garvotec.android.worldclock.R

internal class PaidFeatureClickListener(
    private val dialog: PaidFeatureDialogFragment,
    private val actionType: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                AnalyticsSupport.impl.trackEvent(
                    "paid_feature_dialog_cancelled",
                    mapOf("purchase_source" to (dialog.arguments?.getString("source") ?: ""))
                )
                dialog.dismiss()
            }
            else -> {
                val sku = dialog.getString(R.string.sku_platinum_edition)
                dialog.dismiss()
                ServiceLocator.get(BillingHandler::class.java)
                    .purchaseProduct(dialog.requireActivity(), sku)
            }
        }
    }
}
