/*
 * Fills in what the LtoNotificationsWorker base class leaves open: the pending intent a
 * notification opens, which starts UpgradeAppActivity with the offer, and three collaborators.
 * Each getter looks its object up in ServiceLocator on every call, so those types must be
 * registered before the worker runs.
 */
package net.garvotec.android.worldclock.utils

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.work.WorkerParameters
import billing.BillingHandler
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.commons.solnevik.worker.LtoNotificationsWorker
import net.garvotec.android.worldclock.activities.UpgradeAppActivity
import app.offers3.OfferProvider
import app.utils.ServiceLocator

class LtoNotificationWorkerImpl(context: Context, params: WorkerParameters) : LtoNotificationsWorker(context, params) {

    override fun createContentIntent(offer: Offer): PendingIntent {
        // The immutable flag is applied only on versions above R; earlier versions get no flags.
        return PendingIntent.getActivity(applicationContext, 137, UpgradeAppActivity.createIntent(applicationContext, "lto_notification", offer),
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_IMMUTABLE else 0)
    }

    override fun getOffers(): BillingHandler {
        return ServiceLocator.get(BillingHandler::class.java)
    }

    override fun getNotifier(): OfferProvider {
        return ServiceLocator.get(OfferProvider::class.java)
    }

    override fun getSuppressionChecker(): LtoNotificationsWorker.SuppressionChecker {
        return ServiceLocator.get(LtoNotificationsWorker.SuppressionChecker::class.java)
    }
}
