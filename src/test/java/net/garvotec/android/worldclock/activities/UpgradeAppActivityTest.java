/*
 * Robolectric tests for the upgrade screen under the free application class. One test checks the
 * platinum product view and its price, and that a purchase attempt leaves the product unowned. The
 * other passes a limited-time offer and checks that the offer banner shows the texts for its offer
 * type. Intents come from createIntent with a source string and an optional offer. clearPurchases
 * resets the billing client's test purchases after every test.
 */
package net.garvotec.android.worldclock.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.offers3.OfferType;
import app.purchases.PurchaseViewModelBase;
import app.viewmodels.ViewModelLocator;
import com.android.billingclient.api.BillingClient;
import kotlinx.datetime.LocalDate;
import net.garvotec.android.commons.licensing.upgradeactivity.view.ModernInAppProductView;
import net.garvotec.android.commons.solnevik.Offer;
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree;
import net.garvotec.android.worldclock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The upgrade screen lists the products with their store prices; buying ends cancelled (stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DigitalWorldClockApplicationFree.class)
public class UpgradeAppActivityTest {

    @After
    public void clearPurchases() {
        BillingClient.clearTestPurchases();
    }

    @Test
    public void showsOffersWithPricesAndBuyingEndsCancelled() {
        // Source menu_remove_ads with no offer.
        Intent intent = UpgradeAppActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "menu_remove_ads", null);
        try (ActivityController<UpgradeAppActivity> controller = Robolectric.buildActivity(UpgradeAppActivity.class, intent).setup()) {
            shadowOf(getMainLooper()).idle();
            UpgradeAppActivity activity = controller.get();

            ViewGroup content = activity.findViewById(R.id.activityUpgradeContentPanel);
            assertEquals(View.VISIBLE, content.getVisibility());
            // After idle the progress bar is gone and the content panel is visible, meaning the
            // product details have arrived.
            assertEquals(View.GONE, activity.findViewById(R.id.activityUpgradeProgressBar).getVisibility());
            ModernInAppProductView platinum = null;
            // The loop keeps the last ModernInAppProductView in the panel. If there is none,
            // platinum stays null and getSku below throws.
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof ModernInAppProductView) platinum = (ModernInAppProductView) content.getChildAt(i);
            }
            assertEquals(activity.getString(R.string.sku_platinum_edition), platinum.getSku());
            assertEquals("$1.99", ((TextView) platinum.findViewById(R.id.priceTv)).getText().toString());
            assertEquals(View.VISIBLE, platinum.findViewById(R.id.purchaseBtn).getVisibility());

            platinum.findViewById(R.id.purchaseBtn).performClick();
            shadowOf(getMainLooper()).idle();

            assertFalse(activity.isFinishing());
            // The purchases view model is looked up from the activity, and the looper is drained
            // again so it can finish loading before isReady is read.
            PurchaseViewModelBase purchases = ViewModelLocator.getPurchasesInfoViewModel(activity);
            shadowOf(getMainLooper()).idle();
            assertTrue(purchases.isReady());
            assertFalse(purchases.isPlatinumEditionOwned());
            // The buy button stays visible because the platinum product is still not owned.
            assertEquals(View.VISIBLE, platinum.findViewById(R.id.purchaseBtn).getVisibility());
        }
    }

    @Test
    public void limitedTimeOfferShowsTheTitleOfItsType() {
        // An offer of type XMAS for the platinum product, carrying the title resource and the
        // discounted SKU. The screen chooses the badge and label texts by OfferType.
        Offer offer = new Offer("xmas_2026", "platinum_edition", R.string.sku_platinum_edition_title, "platinum_edition_25_pct_off",
                OfferType.XMAS, false, new LocalDate(2026, 12, 20), new LocalDate(2099, 12, 27));
        // The offer goes into the intent through the same factory, with notification as the
        // source.
        Intent intent = UpgradeAppActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "notification", offer);
        try (ActivityController<UpgradeAppActivity> controller = Robolectric.buildActivity(UpgradeAppActivity.class, intent).setup()) {
            shadowOf(getMainLooper()).idle();
            UpgradeAppActivity activity = controller.get();

            View offerView = activity.findViewById(R.id.limitedTimeOfferView);
            assertEquals(View.VISIBLE, offerView.getVisibility());
            assertEquals(activity.getString(R.string.offer_happy_xmas), ((TextView) offerView.findViewById(R.id.tvSpecialOfferBadge)).getText().toString());
            assertEquals(activity.getString(R.string.offer_happy_xmas_text), ((TextView) offerView.findViewById(R.id.tvSpecialOfferLabel)).getText().toString());
        }
    }
}
