package billing

import net.garvotec.android.worldclock.R

/**
 * The free trial a subscription offer starts with: [code] its period as the store gives it
 * (ISO 8601) and [textRes] the tag shown on the plan.
 */
enum class TrialPeriod(val code: String, val textRes: Int) {
    THREE_DAYS("P3D", R.string.subscription_trial_three_days),
    ONE_WEEK("P1W", R.string.subscription_trial_one_week),
    ONE_MONTH("P1M", R.string.subscription_trial_one_month),
}
