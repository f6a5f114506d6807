/*
 * Builds the dialog shown for a paid feature. It inflates the layout, wires the close button to
 * PaidFeatureClickListener action 0 and the platinum product view to action 1, then sets the
 * product price once the purchases view model publishes offer details. Analytics records each
 * display together with the caller's source argument.
 */
package app.upgrade.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.analytics.AnalyticsSupport
import app.purchases.PurchaseViewModelBase

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import net.garvotec.android.commons.licensing.upgradeactivity.view.ModernInAppProductView
import net.garvotec.android.worldclock.R

import app.viewmodels.ViewModelLocator

class PaidFeatureDialogFragment : DialogFragment() {

    lateinit var inAppPurchasesInfoViewModel: PurchaseViewModelBase
    lateinit var platinumProductView: ModernInAppProductView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Logged only on first creation; a dialog recreated from saved state is not counted as a
        // second display.
        if (savedInstanceState == null) {
            AnalyticsSupport.impl.trackEvent(
                "paid_feature_dialog_displayed",
                mapOf("purchase_source" to (arguments?.getString("source") ?: ""))
            )
        }

        inAppPurchasesInfoViewModel = ViewModelLocator.getPurchasesInfoViewModel(requireActivity())

        val dialogView =
            layoutInflater.inflate(R.layout.dialog_paid_feature, null, false)

        dialogView.findViewById<TextView>(R.id.dialogPaidFeatureMessage).let {
            it.text = getString(R.string.paid_feature_dialog_message)
        }
        dialogView.findViewById<ImageButton>(R.id.dialogPaidFeatureCloseButton)
            .let {
                it.setOnClickListener(PaidFeatureClickListener(this, 0))
            }

        platinumProductView =
            dialogView.findViewById<View>(R.id.dialogPaidFeaturePlatinumProduct) as ModernInAppProductView
        platinumProductView.setOnClickListener(PaidFeatureClickListener(this, 1))

        // If the offer details are null or contain no entry for this view's SKU, the price is left
        // unset until a later update supplies it.
        inAppPurchasesInfoViewModel.offerDetails.observe(this, {
            it?.get(platinumProductView.sku)?.let { details -> platinumProductView.setPrice(details.price) }
        })


        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
        builder.setView(dialogView)
        return builder.create()
    }

    companion object
}
