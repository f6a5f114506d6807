package net.garvotec.android.commons.solnevik.worker

import android.content.Context

import solnevik.billing.BillingStatus

/**
 * An implementation that reads user's preferences for disabled special offers.
 */
class NotificationDisabledInfoProvider(context: Context) :
    LtoNotificationsWorker.SuppressionChecker,
    BillingStatus {

    /**
     * These preferences are private to the app. A missing key reads as false, so offers are shown
     * unless the user turned them off.
     */
    private val preferences =
        context.getSharedPreferences(
            "NotificationDisabledInfoProvider",
            Context.MODE_PRIVATE
        )

    /**
     * @return `true`, if offers notifications are disabled
     */
    override fun isConnected(): Boolean = preferences.getBoolean("SPECIAL_OFFERS_DISABLED", false)

    override fun isReady(): Boolean = true
}
