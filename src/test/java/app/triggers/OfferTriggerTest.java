/*
 * Checks the sale windows OfferTrigger builds around special days, all in the current year from
 * PurchaseOfferBase's system date source. day picks a SpecialDay by offer type from
 * getSpecialDays. toOffer returns an Offer for a date inside the sale and null outside it. dayOf
 * works back from a sale's last day to find the special day itself.
 */
package app.triggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.clock.SpecialDay;
import app.offers3.OfferType;
import app.offers3.PurchaseOfferBase;
import java.util.List;
import kotlinx.datetime.DatePeriod;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateJvmKt;
import kotlinx.datetime.LocalDateKt;
import offer.Offer;

import org.junit.Test;

/** Special-day sales run from three days before the day until the day after it. */
public class OfferTriggerTest {

    /**
     * Read once for each test instance, so every date lies in this calendar year, or the next one
     * for the New Year sale.
     */
    private final int year = PurchaseOfferBase.systemDateSource.today().getYear();

    @SuppressWarnings("unchecked")
    private SpecialDay day(OfferType type) {
        // getSpecialDays is used without a type, hence the unchecked cast; the first day with a
        // matching type wins.
        for (SpecialDay day : (List<SpecialDay>) new OfferTrigger(0).getSpecialDays()) {
            if (day.getOfferType() == type) return day;
        }
        throw new AssertionError("no special day " + type);
    }

    @Test
    public void christmasSaleRunsFromDecember22To26() {
        SpecialDay xmas = day(OfferType.XMAS);
        // December 21 is one day early. The sale opens on the 22nd, three days before the 25th.
        assertNull(xmas.toOffer(new LocalDate(year, 12, 21)));
        Offer sale = xmas.toOffer(new LocalDate(year, 12, 22));
        assertNotNull(sale);
        assertEquals(new LocalDate(year, 12, 26), sale.getEndInclusive());
        assertNotNull(xmas.toOffer(new LocalDate(year, 12, 26)));
        assertNull(xmas.toOffer(new LocalDate(year, 12, 27)));
    }

    @Test
    public void newYearSaleStartsInTheOldYear() {
        // December 29 is three days before January 1, and the sale runs on to January 2 of the
        // next year.
        Offer sale = day(OfferType.NEW_YEAR).toOffer(new LocalDate(year, 12, 29));
        assertNotNull(sale);
        assertEquals(new LocalDate(year + 1, 1, 2), sale.getEndInclusive());
    }

    @Test
    public void movableFeastsFallOnTheirSundays() {
        // Easter and Mother's Day must fall on a Sunday; for Father's Day only the month is
        // checked.
        assertEquals(java.time.DayOfWeek.SUNDAY, kotlinx.datetime.ConvertersKt.toJavaLocalDate(dayOf(OfferType.EASTER)).getDayOfWeek());
        assertEquals(java.time.DayOfWeek.SUNDAY, kotlinx.datetime.ConvertersKt.toJavaLocalDate(dayOf(OfferType.MOTHERS_DAY)).getDayOfWeek());
        assertEquals(5, dayOf(OfferType.MOTHERS_DAY).getMonthNumber());
        assertEquals(6, dayOf(OfferType.FATHERS_DAY).getMonthNumber());
    }

    /** The special day of [type]: the last day of its sale is the day after it. */
    private LocalDate dayOf(OfferType type) {
        // Walks day by day from March 1 to June 30. The first date with a sale is that sale's
        // opening day, and one day before its end is the special day. For example, a sale ending
        // May 12 gives May 11.
        for (LocalDate date = new LocalDate(year, 3, 1); date.getMonthNumber() <= 6; date = LocalDateJvmKt.plus(date, new DatePeriod(0, 0, 1))) {
            Offer sale = day(type).toOffer(date);
            if (sale != null) return LocalDateKt.minus(sale.getEndInclusive(), new DatePeriod(0, 0, 1));
        }
        throw new AssertionError("no sale for " + type);
    }
}
