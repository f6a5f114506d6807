package net.garvotec.android.commons.licensing

import billing.BillingHandler

/**
 * An Application that holds the app's billing handler, for the screens that sell.
 */
interface IBillingClientHoldingApplication {
    val billingHandler: BillingHandler
}
