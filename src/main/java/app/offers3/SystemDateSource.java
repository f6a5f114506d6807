/*
 * OfferClock that reports today's calendar date by converting the current system instant in the
 * device's default time zone.
 */
package app.offers3;

import kotlin.time.Clock;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

public final class SystemDateSource implements OfferClock {

    @Override
    public final LocalDate today() {
        return TimeZoneKt.toLocalDateTime(Clock.System.INSTANCE.now(), TimeZone.Companion.currentSystemDefault()).getDate();
    }
}
