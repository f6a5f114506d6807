/*
 * Checks that SubscriptionViewModel refuses a product that billing reports without a billing
 * period. Creating the view model ties it to the BillingManager's loading state. Setting that
 * state therefore runs the conversion during the setValue call, and the exception reaches
 * assertThrows.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.billing.BillingManager;
import app.licensing.PreviewPurchaseInfo;
import app.skus.SkuList;
import billing.SubscriptionDetails;
import billing.SubscriptionType;
import java.math.BigDecimal;
import java.util.Collections;
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The subscription price list (OneArgumentAction arm 16) refuses a product billing gives without a billing period. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DigitalWorldClockApplicationFree.class)
public class SubscriptionViewModelTest {

    @Test
    public void productWithoutBillingPeriodIsRefused() {
        BillingManager backend = new BillingManager(RuntimeEnvironment.getApplication(), new SkuList("no_ads"));
        // A monthly plan for the same no_ads product the SkuList names.
        SubscriptionDetails plan = new SubscriptionDetails(SubscriptionType.MONTHLY, BigDecimal.ZERO, "", "no_ads", null, false);
        new SubscriptionViewModel(backend, Collections.singletonList(plan));

        // The exception comes out of setValue itself, so whatever listens to the loading state
        // runs within the call.
        UnsupportedOperationException error = assertThrows(UnsupportedOperationException.class,
                () -> backend.getLoadingState().setValue(Collections.singletonMap("no_ads", new PreviewPurchaseInfo(0))));
        assertEquals("Unable to convert `null` into period", error.getMessage());
    }
}
