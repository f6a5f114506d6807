package billing

import java.io.Serializable
import java.math.BigDecimal

/**
 * Represents subscription details data
 */
data class SubscriptionDetails(
        /**
         * Represents period of the subscription
         */
        val period: SubscriptionType,
        /**
         * Price is represented by its decimal value and currency code.
         */
        val price: BigDecimal,
        val currency: String,
        val sku: String,
        /**
         * Trial period if there is one
         */
        val trial: TrialPeriod?,
        val default: Boolean = false
) : Serializable
