/*
 * Tests that build the OfferManager through OfferSetupFunction, feed it events (NoPurchases,
 * OfferDismissed, PurchasedSkusUpdated) and then ask findOffer(true) which offer to show. Expected
 * dates are computed from the same PurchaseOfferBase.systemDateSource the manager uses. Each
 * offer's first-opened date sits in its own SharedPreferences file, and the last test writes both
 * files before building the manager so that the countdown is already running.
 */
package app.offers3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.offerstorage.OfferPreferences;
import app.settings.OfferSetupFunction;
import java.util.Collections;
import kotlinx.datetime.DatePeriod;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateJvmKt;
import net.garvotec.android.commons.solnevik.Offer;
import org.robolectric.RobolectricTestRunner;
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** First-open offers: their countdown, their order, dismissal, and purchases that end them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DigitalWorldClockApplicationFree.class)
public class OfferManagerTest {

    private final DigitalWorldClockApplicationFree app = (DigitalWorldClockApplicationFree) RuntimeEnvironment.getApplication();
    /**
     * Expected windows derive from this value, e.g. the first offer's end is today plus 8 days.
     */
    private final LocalDate today = PurchaseOfferBase.systemDateSource.today();

    @Test
    public void firstOpenOffersStartWithTheFirstNoPurchasesEvent() {
        OfferManager offers = new OfferSetupFunction(app).invoke(app);
        // The first NoPurchases event starts the countdown: valid from today to today + 8 days
        // (DatePeriod takes years, months, days).
        offers.handleEvent(NoPurchases.instance);

        Offer offer = offers.findOffer(true);
        assertEquals("platinum_edition", offer.getOriginalSku());
        assertEquals("platinum_edition_25_pct_off", offer.getOfferSku());
        assertEquals(OfferType.FIRST_OPEN, offer.getOfferType());
        assertEquals(today, offer.getValidFrom());
        assertEquals(LocalDateJvmKt.plus(today, new DatePeriod(0, 0, 8)), offer.getValidUntil());
    }

    @Test
    public void dismissingTheFirstOfferLeavesTheSecondAndAPurchaseEndsBoth() {
        OfferManager offers = new OfferSetupFunction(app).invoke(app);
        offers.handleEvent(NoPurchases.instance);
        // Dismissing the offer currently found moves findOffer on to the 50% offer, which ends at
        // today + 12.
        offers.handleEvent(new OfferDismissed(offers.findOffer(true)));

        Offer second = offers.findOffer(true);
        assertEquals("platinum_edition_50_pct_off", second.getOfferSku());
        assertEquals(LocalDateJvmKt.plus(today, new DatePeriod(0, 0, 12)), second.getValidUntil());

        // Buying the base sku "platinum_edition" ends both offers, so nothing is left to show.
        offers.handleEvent(new PurchasedSkusUpdated(Collections.singletonList("platinum_edition")));
        assertNull(offers.findOffer(true));
    }

    @Test
    public void theFirstOfferEndsAfterEightDays() {
        // Both first-opened dates are set 9 days back, one day past the first offer's 8-day window
        // but inside the second's 12.
        new OfferPreferences(app.getSharedPreferences("OfferAfterOneWeekOfUsage", Context.MODE_PRIVATE))
                .setFirstOpened(kotlinx.datetime.LocalDateKt.minus(today, new DatePeriod(0, 0, 9)));
        new OfferPreferences(app.getSharedPreferences("OfferAfterTwoWeekOfUsage", Context.MODE_PRIVATE))
                .setFirstOpened(kotlinx.datetime.LocalDateKt.minus(today, new DatePeriod(0, 0, 9)));
        OfferManager offers = new OfferSetupFunction(app).invoke(app);

        Offer offer = offers.findOffer(true);
        assertEquals("platinum_edition_50_pct_off", offer.getOfferSku());
        // The second offer is only checked as not yet expired, not for an exact end date.
        assertTrue(offer.getValidUntil().compareTo(today) >= 0);
    }
}
