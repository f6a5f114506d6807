package billing

import net.garvotec.android.worldclock.R

/**
 * The billing period of a subscription plan: [code] the period as the store gives it (ISO 8601),
 * [length] its length in days, [titleRes] the plan's name and [periodRes] what its price is for.
 */
enum class SubscriptionType(val code: String, val length: Int, val titleRes: Int, val periodRes: Int) {
    WEEKLY("P1W", 7, R.string.subscription_type_weekly_title, R.string.subscription_type_weekly_period),
    MONTHLY("P1M", 30, R.string.subscription_type_monthly_title, R.string.subscription_type_monthly_period),
    QUARTERLY("P3M", 90, R.string.subscription_type_quarterly_title, R.string.subscription_type_quarterly_period),
    HALF_YEARLY("P6M", 180, R.string.subscription_type_half_yearly_title, R.string.subscription_type_half_yearly_period),
    YEARLY("P1Y", 365, R.string.subscription_type_yearly_title, R.string.subscription_type_yearly_period),
}
