/*
 * Robolectric test that opens the subscription screen under the free application class. It checks
 * the feature list, the two plan views with names and prices from billing, and when the purchase
 * button is enabled. The purchase is driven to its end: billing reports a user cancel, which is
 * read from the log. Afterwards the screen stays open, holds no purchases and the button is
 * enabled again.
 */
package net.garvotec.android.worldclock.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.garvotec.android.commons.iab.view.SubscriptionView;
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree;
import net.garvotec.android.worldclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The subscription screen lists its plans with billing's prices; subscribing ends cancelled (stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DigitalWorldClockApplicationFree.class)
public class SubscriptionAppActivityTest {

    @Test
    public void listsPlansWithPricesAndSubscribingEndsUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionAppActivity.class);
        // try-with-resources closes the controller at the end of the block, even when an assert
        // fails.
        try (ActivityController<SubscriptionAppActivity> controller = Robolectric.buildActivity(SubscriptionAppActivity.class, intent).setup()) {
            shadowOf(getMainLooper()).idle();
            SubscriptionAppActivity activity = controller.get();

            // Four feature rows and two plan views are expected. The first plan is the monthly
            // one, tagged with its SKU.
            assertEquals(4, ((ViewGroup) activity.findViewById(R.id.featuresContainer)).getChildCount());
            ViewGroup plans = activity.findViewById(R.id.plansGroup);
            assertEquals(2, plans.getChildCount());
            SubscriptionView monthly = (SubscriptionView) plans.getChildAt(0);
            assertEquals(activity.getString(R.string.sku_subscription_monthly), monthly.getTag());
            assertEquals("Monthly", ((TextView) monthly.findViewById(R.id.tvSubscriptionName)).getText().toString());
            // The price text comes from billing's product details for the monthly SKU.
            assertEquals("$1.99", ((TextView) monthly.findViewById(R.id.tvTotalPrice)).getText().toString());
            Button purchase = activity.findViewById(R.id.purchaseButton);
            // The purchase button stays disabled until a plan view has been clicked.
            assertFalse(purchase.isEnabled());

            monthly.performClick();
            assertTrue(purchase.isEnabled());
            // The log is cleared first, so the cancel message found below can only come from this
            // purchase.
            ShadowLog.clear();
            purchase.performClick();
            shadowOf(getMainLooper()).idle();

            assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("User canceled the purchase")));
            assertFalse(activity.isFinishing());
            // The view model's LiveData still holds an empty purchase list after the cancel.
            assertTrue(activity.viewModel.getData().getValue().getPurchases().isEmpty());
            assertTrue(purchase.isEnabled());
        }
    }
}
