/*
 * Starts MainActivity as the launcher does and reads the offer prices from its purchases view
 * model. It binds the banner to the regular and half-price platinum prices and checks the text the
 * banner shows. It then checks that the close button calls onDismissButtonClicked. Two startup
 * flags are written first, under the preferences opened with id -1.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.WorldClockPrefs

/** The main screen's offer banner with the store's prices. */
@RunWith(RobolectricTestRunner::class)
class LimitedTimeOfferBannerViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheDiscountAndTheOfferPriceAndReportsClose() {
        // These flags are written before the activity is built, so they are already set when its
        // setup runs.
        WorldClockPrefs.create(app, -1).apply {
            putBoolean("automaticServiceStartupDecisionMade", true)
            putBoolean("startServiceAutomatically", true)
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        // use closes the controller at the end, even if an assertion fails.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            // The !! fails the test at once if the offer details were not published during setup.
            val prices = activity.inAppPurchasesInfoViewModel.offerDetails.value!!
            val banner = activity.findViewById<LimitedTimeOfferBannerView>(R.id.limitedTimeOfferBannerView)

            // The regular price is passed before the discounted one, and the banner works out the
            // percentage from the two.
            banner.bindOffer(
                R.string.sku_platinum_edition_title,
                prices.getValue(app.getString(R.string.sku_platinum_edition)),
                prices.getValue(app.getString(R.string.sku_platinum_edition_50_pct_off)),
            )
            // The stand-in store lists every product at $1.99.
            assertEquals("Platinum edition: 0% off, now $1.99", banner.findViewById<TextView>(R.id.offerText).text.toString())

            // A local flag set by the lambda shows whether the click reached the callback.
            var closed = false
            banner.onDismissButtonClicked = { closed = true }
            banner.findViewById<View>(R.id.btnClose).performClick()
            assertTrue(closed)
        }
    }
}
