package net.garvotec.android.worldclock.activities

import app.billing.BillingManager
import billing.BillingHandler
import billing.SubscriptionDetails
import billing.SubscriptionType
import com.android.billingclient.api.BillingClient
import java.math.BigDecimal
import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity
import net.garvotec.android.commons.iab.model.Feature
import net.garvotec.android.worldclock.R
import products.ProductQuery

/**
 * The app's subscription screen: the platinum features, offered as a monthly and a yearly plan
 * whose prices come from a billing client for subscriptions.
 */
class SubscriptionAppActivity : AbstractSubscriptionActivity() {

    override fun getBillingClient(): BillingHandler =
        BillingManager(applicationContext, SubscriptionProducts(getPlans().map { it.sku }))

    override fun getFeatures(): List<Feature> =
        resources.getStringArray(R.array.sku_platinum_edition_features).map { Feature(it, null) }

    /**
     * The plans by sku and period; the price shown is the one billing gives.
     */
    override fun getPlans(): List<SubscriptionDetails> = listOf(
        SubscriptionDetails(SubscriptionType.MONTHLY, BigDecimal.ZERO, "", getString(R.string.sku_subscription_monthly), null),
        SubscriptionDetails(SubscriptionType.YEARLY, BigDecimal.ZERO, "", getString(R.string.sku_subscription_yearly), null),
    )

    /** The subscription products the billing client asks the store about. */
    private class SubscriptionProducts(override val productIds: List<String>) : ProductQuery {
        override val productType: String = BillingClient.ProductType.SUBS
    }
}
