/*
 * Holds the purchases and available subscriptions that the subscription screen shows together.
 */
package app.subscription

import billing.Purchasable
import billing.SubscriptionDetails

data class SubscriptionData(
    val purchases: List<Purchasable>,
    val availableSubscriptions: List<SubscriptionDetails>,
)
