/*
 * Upgrade screen built on the shared UpgradeActivity, which is given the SkuEntitlements service
 * from ServiceLocator. onCreate turns the DOWNLOAD_LINK_TEXT placeholder in the unlock-app note
 * into a link and registers this activity, as the LinkListener, to receive the click. The click
 * opens the unlock app's store listing and falls back to the web page when no app handles the
 * market link. Offers come from the OfferProvider service and are shown in limitedTimeOfferView.
 */
package net.garvotec.android.worldclock.activities

import app.utils.LinkListener
import app.utils.ServiceLocator
import app.billing2.SkuEntitlements
import app.offers3.OfferProvider

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity
import net.garvotec.android.commons.solnevik.Offer
import offers.OfferUtils
import net.garvotec.android.worldclock.R

import proxy2.ClockPresets

class UpgradeAppActivity : UpgradeActivity(ServiceLocator.get(SkuEntitlements::class.java)), LinkListener {

  /**
   * Only DOWNLOAD_LINK_TEXT is handled and any other placeholder throws, so a new placeholder in
   * the string also needs a branch here.
   */
  override fun onLinkClick(placeHolderName: String) {
    when (placeHolderName) {
      "DOWNLOAD_LINK_TEXT" -> {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.garvotec.android.worldclock.unlock"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // MATCH_DEFAULT_ONLY matches what startActivity would resolve. An empty list, for example
        // on a device without a store app, switches to the https address, which a browser can
        // open.
        var i = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (i.isEmpty()) {
          intent = Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=net.garvotec.android.worldclock.unlock")
          )
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)

      }
      else -> {
        throw UnsupportedOperationException("Unable to handle placeholder `$placeHolderName`")
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The map key has to match both the placeholder in the string resource and the branch in
    // onLinkClick.
    ClockPresets.setLinkedText(
            findViewById<TextView>(R.id.activityUpgradeUnlockAppNote),
            R.string.activity_upgrade_unlock_app_info,
            mapOf("DOWNLOAD_LINK_TEXT" to getString(R.string.activity_upgrade_unlock_app_info_link_text)),
            this
    )
  }

  override val offerViewId: Int get() {
    return R.id.limitedTimeOfferView
  }

  /**
   * The provider is looked up on every call rather than cached.
   */
  override fun getUpgradeService(): OfferProvider {
    return ServiceLocator.get(OfferProvider::class.java)
  }

  companion object {
    /**
     * The upgrade screen for [source] (where the upgrade started), showing [offer] if one is given.
     */
    fun createIntent(context: Context, source: String, offer: Offer?): Intent =
      OfferUtils.createUpgradeIntent(context, source, offer)
  }
}
