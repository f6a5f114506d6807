package app.offers2

/**
 * Events of the billing client.
 */
sealed class BillingEvent {
    /** [account] (the SKU) was bought; [isUpgrade] and [isOffer] tell what kind of purchase it was. */
    data class PurchaseEvent(val account: String, val isUpgrade: Boolean, val isOffer: Boolean) : BillingEvent()
}

/**
 * Events of the upgrade screen's view model.
 */
abstract class OfferComparisonEvents

/** The user bought [account] (the SKU) on the upgrade screen. */
data class PurchaseEvent(val account: String, val isUpgrade: Boolean, val isOffer: Boolean) : OfferComparisonEvents()
