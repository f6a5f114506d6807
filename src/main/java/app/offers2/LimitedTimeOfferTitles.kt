package app.offers2

/**
 * The headline of a limited-time offer on the upgrade screen: [title] in the offer card's badge,
 * [subtitle] in the line below it.
 */
data class LimitedTimeOfferTitles(
    val title: String,
    val subtitle: String,
)
