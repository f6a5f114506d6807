/*
 * Handles four kinds of screen update for a subscription activity, chosen by kind: 0 opens the
 * store's subscription management page, 1 rebuilds the plan list, 2 switches between loading and
 * content, and any other value shows a billing error. The plan rebuild matches billing details to
 * the activity's plans by sku, removes the old views and adds one SubscriptionView per match. Each
 * view is priced against the plan with the highest unit price, and the view of a purchased plan is
 * selected. Each branch casts value to the type it expects, so a mismatched value throws.
 */
package app.subscription

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.settings2.TimezoneLambda
import billing.BillingError
import billing.SubscriptionDetails
import com.google.android.material.snackbar.Snackbar
import app.common.formatPrice
import java.math.BigDecimal
import java.math.RoundingMode
import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity
import net.garvotec.android.commons.iab.view.SubscriptionView
import net.garvotec.android.worldclock.R

class SubscriptionUiCallback(
    @JvmField val activity: AbstractSubscriptionActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as String
                activity.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions"))
                )
            }
            1 -> {
                val data = value as SubscriptionData
                // With no available subscriptions nothing changes, including the existing plan
                // views and the selection listener.
                if (data.availableSubscriptions.isNotEmpty()) {
                    val availableSubscriptions = data.availableSubscriptions
                    val purchases = data.purchases
                    val plans = ArrayList<SubscriptionDetails>()
                    // Plans come out in getPlans() order. Details whose sku matches no plan are
                    // dropped, and a plan matched by several details adds each of them.
                    val planIterator = activity.getPlans().iterator()
                    while (planIterator.hasNext()) {
                        // Each plan is shown with the details billing gave for its sku.
                        val plan = planIterator.next()
                        val detailsIterator = availableSubscriptions.iterator()
                        while (detailsIterator.hasNext()) {
                            val details = detailsIterator.next()
                            if (details.sku == plan.sku) plans.add(details)
                        }
                    }
                    val plansGroup = activity.binding.plansGroup
                    // Clearing first keeps repeated data updates from stacking duplicate views.
                    plansGroup.removeAllViews()
                    if (plans.isNotEmpty()) {
                        // The plan with the highest unit price is the baseline for every discount.
                        // plans is non-empty here, so requireNotNull cannot fail.
                        val worstPrice = requireNotNull(
                            plans.maxByOrNull { AbstractSubscriptionActivity.computeUnitPrice(it) }
                        ) { "There has to be worst price subscription" }
                        worstPrice.price.compareTo(BigDecimal.ZERO)
                        val context = activity.binding.plansGroup.context
                        // Zero means no purchased plan has been seen. Generated view ids are never
                        // zero, so the check after the loop can tell the two cases apart.
                        var activeViewId = 0
                        for (subscriptionDetails in plans) {
                            // The !! throws if the plans group has no context.
                            val view = SubscriptionView(context!!)
                            view.id = View.generateViewId()
                            view.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            val subscriptionPeriod = subscriptionDetails.period
                            val subscriptionCurrency = subscriptionDetails.currency
                            val sku = subscriptionDetails.sku
                            view.title = context.getString(subscriptionPeriod.titleRes)
                            view.period = context.getString(subscriptionDetails.period.periodRes)
                            view.setTag(sku)
                            // The baseline plan, and any plan equal to it, shows an empty discount
                            // and relative price.
                            if (subscriptionDetails != worstPrice) {
                                // This is the plan's unit price as a percent of the baseline's.
                                // For example, unit prices 1.5 and 3 give 150.0 / 3 = 50.0, so the
                                // discount shows 100 - 50 = 50. toInt drops any fraction left
                                // after the HALF_EVEN division.
                                val relativeCost = BigDecimal.valueOf(100)
                                    .multiply(AbstractSubscriptionActivity.computeUnitPrice(subscriptionDetails))
                                    .divide(AbstractSubscriptionActivity.computeUnitPrice(worstPrice), RoundingMode.HALF_EVEN)
                                view.discount = (
                                    activity.getString(
                                        R.string.activity_subscription_discount,
                                        100 - relativeCost.toInt()
                                    )
                                )
                                // The unit price times 30 is formatted in the plan's currency with
                                // a /month suffix, so a unit price of 0.10 becomes 3.00.
                                val monthlyPrice = AbstractSubscriptionActivity.computeUnitPrice(subscriptionDetails)
                                    .multiply(BigDecimal("30"))
                                view.relativePrice = (
                                    monthlyPrice.formatPrice(subscriptionCurrency) + "/month"
                                )
                            } else {
                                view.discount = ""
                                view.relativePrice = ""
                            }
                            view.totalPrice = (
                                subscriptionDetails.price.formatPrice(
                                    subscriptionCurrency
                                )
                            )
                            val trial = subscriptionDetails.trial
                            if (trial != null) {
                                view.trial = context.getString(trial.textRes)
                            }
                            // A plan counts as active when any purchase has its sku. Only the
                            // first such purchase decides auto-renew, which follows its
                            // isSubscription.
                            val purchase = purchases.firstOrNull { purchasable -> purchasable.sku == sku }
                            val active = purchase != null
                            view.active = active
                            if (active) {
                                // If several plans are active, the last one added becomes the
                                // selected view.
                                activeViewId = view.id
                            }
                            if (purchase != null) {
                                view.setAutoRenewing(purchase.isSubscription)
                            } else {
                                view.setAutoRenewing(false)
                            }
                            plansGroup.addView(view)
                        }
                        if (activeViewId != 0) {
                            activity.binding.plansGroup.selectedId = activeViewId
                        }
                    }
                    // The selection handler is attached even when no plan view was added.
                    plansGroup.onItemSelected = { view, id -> TimezoneLambda(activity, 4).invoke(view, id) }
                }
            }
            2 -> {
                val loading = value as Boolean?
                val loadingIndicator = activity.binding.loadingIndicator
                // The !! throws on a null loading value. Content is visible exactly when the
                // indicator is hidden.
                loadingIndicator.visibility = if (loading!!) View.VISIBLE else View.GONE
                val content = activity.binding.content
                content.visibility = if (loading) View.GONE else View.VISIBLE
            }
            else -> {
                val error = value as BillingError
                val root = activity.binding.root
                val message = activity.getString(
                    R.string.subscription_error_message,
                    error.errorCode,
                    error.errorMessage
                )
                // The indefinite snackbar stays until it is dismissed and shows the billing error
                // code and message inside the error string.
                Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).show()
            }
        }
    }
}
