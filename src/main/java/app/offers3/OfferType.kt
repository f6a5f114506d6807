package app.offers3

import kotlinx.datetime.LocalDate

/**
 * Kinds of limited-time offer. [key] names the offer in storage; [formatter] turns the key, the
 * day and an index into the id of one offer (the first-open offers differ by index, the special
 * days by year).
 */
enum class OfferType(val key: String, val formatter: (String, LocalDate, Int) -> String) {
    FIRST_OPEN("first_open", OfferEvent.indexKeyFormatter),
    VALENTINE_DAY("valentine_day", OfferEvent.yearKeyFormatter),
    XMAS("xmas", OfferEvent.yearKeyFormatter),
    NEW_YEAR("new_year", OfferEvent.yearKeyFormatter),
    EASTER("easter", OfferEvent.yearKeyFormatter),
    MOTHERS_DAY("mothers_day", OfferEvent.yearKeyFormatter),
    FATHERS_DAY("fathers_day", OfferEvent.yearKeyFormatter),
    HALLOWEEN("halloween", OfferEvent.yearKeyFormatter),
}
