/*
 * Hosts the saving-widget dialog. When the default ads feature is enabled, it copies the ad unit
 * id from its intent into the dialog's arguments and shows the dialog; otherwise it finishes at
 * once. The dialog's close button calls onClose, which ends the activity.
 */
package net.garvotec.android.commons.ads.widgetsaved

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ads.AdsFeature
import markers.ActivityMarker

/**
 * Shows the saving widget dialog when ads are enabled, otherwise finishes right away.
 */
@ActivityMarker
class SavingWidgetInfoActivity : AppCompatActivity(), SavingWidgetConfigurationDialog.OnCloseListener {

    override fun onClose() {
        finish()
        // Zero enter and exit animations make the activity close without a visible transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        if (AdsFeature.DEFAULT.isEnabled(this)) {
            val intent = intent
            // Throws IllegalArgumentException when the intent, its extras or the ad unit id is
            // missing.
            val adUnitId = intent?.extras?.getString(AD_UNIT_ID_EXTRA) ?: throw IllegalArgumentException(
                " Extra with name $AD_UNIT_ID_EXTRA is missing in intent $intent"
            )
            val dialog = SavingWidgetConfigurationDialog()
            val arguments = Bundle()
            // The activity's extra key differs from the dialog's argument key, so the value is
            // stored again under the dialog's key.
            arguments.putString(SavingWidgetConfigurationDialog.AD_UNIT_ID_EXTRA, adUnitId)
            dialog.arguments = arguments
            dialog.show(supportFragmentManager, "SavingWidgetConfigurationDialog")
        } else {
            finish()
        }
    }

    companion object {
        const val AD_UNIT_ID_EXTRA = "SavingWidgetInfoActivity.extra.AD_UNIT_ID"
    }
}
