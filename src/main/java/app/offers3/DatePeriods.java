/*
 * Builds kotlinx DatePeriod values that count days only, with zero years and months; the default
 * period is one day.
 */
package app.offers3;

import kotlinx.datetime.DatePeriod;

public abstract class DatePeriods {

    public static final DatePeriod defaultPeriod() {
        return new DatePeriod(0, 0, 1);
    }

    public static final DatePeriod periodOfDays(int days) {
        return new DatePeriod(0, 0, days);
    }

}
