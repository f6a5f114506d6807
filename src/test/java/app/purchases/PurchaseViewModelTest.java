/*
 * Tests that read the purchases view model of a bare ComponentActivity after seeding BillingClient
 * test purchases. Each test seeds before building its activity, and the @After hook clears the
 * seeded purchases so they do not carry into the next test. no_ads opens only the no-ads gate. A
 * discounted platinum sku opens all three gates.
 */
package app.purchases;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.activity.ComponentActivity;
import app.viewmodels.ViewModelLocator;
import com.android.billingclient.api.BillingClient;
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The paid gates (customization pack / platinum, no ads) answer from the store's purchases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DigitalWorldClockApplicationFree.class)
public class PurchaseViewModelTest {

    @After
    public void clearPurchases() {
        // The test purchases live in shared static state, so they are reset after every test.
        BillingClient.clearTestPurchases();
    }

    private PurchaseViewModelBase purchasesOfAScreen(ActivityController<ComponentActivity> controller) {
        // The view model is fetched from the built but not yet created activity; setup() then runs
        // the lifecycle and the idle runs work posted to the main looper before any gate is read.
        PurchaseViewModelBase viewModel = ViewModelLocator.getPurchasesInfoViewModel(controller.get());
        controller.setup();
        shadowOf(getMainLooper()).idle();
        return viewModel;
    }

    @Test
    public void gatesAnswerNotOwnedWithoutPurchase() {
        // try-with-resources closes the controller at the end of the block.
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class)) {
            PurchaseViewModelBase viewModel = purchasesOfAScreen(controller);
            // Checking readiness first means the false gates below mean "not owned", not "not
            // loaded yet".
            assertTrue(viewModel.isReady());
            assertFalse(viewModel.isCustomizationPackOwned());
            assertFalse(viewModel.isPlatinumEditionOwned());
            assertFalse(viewModel.isNoAdsOwned());
        }
    }

    @Test
    public void purchasedNoAdsOnlyOpensTheNoAdsGate() {
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, "no_ads");
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class)) {
            PurchaseViewModelBase viewModel = purchasesOfAScreen(controller);
            assertTrue(viewModel.isNoAdsOwned());
            assertFalse(viewModel.isPlatinumEditionOwned());
            assertFalse(viewModel.isCustomizationPackOwned());
        }
    }

    @Test
    public void purchasedDiscountedPlatinumOpensEveryGate() {
        // The 50%-off sku counts as platinum, and platinum implies the pack and no ads.
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, "platinum_edition_50_pct_off");
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class)) {
            PurchaseViewModelBase viewModel = purchasesOfAScreen(controller);
            assertTrue(viewModel.isPlatinumEditionOwned());
            assertTrue(viewModel.isCustomizationPackOwned());
            assertTrue(viewModel.isNoAdsOwned());
        }
    }
}
