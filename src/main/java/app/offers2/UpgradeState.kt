package app.offers2

import billing.BillingError

/**
 * What the upgrade screen's view model knows about prices and purchases.
 */
abstract class OfferComparisonData

/**
 * The states the upgrade screen renders: [Loading], [InfoLoaded] or [UpgradeError].
 */
abstract class UpgradeState : OfferComparisonData()

/** Prices or purchases are still being loaded. */
object Loading : UpgradeState()

/** Loading the prices failed with [error]. */
data class UpgradeError(val error: BillingError?) : UpgradeState()
