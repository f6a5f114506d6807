package net.garvotec.android.commons.solnevik.worker

import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

import androidx.core.content.ContextCompat

import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.R

import logging.debug
import logging.wtf

import app.offers3.OfferNotified
import app.offers3.OfferProvider

import billing.BillingHandler

import solnevik.billing.BillingTask

/**
 * A coroutine worker that displays notifications for lto offers.
 */
abstract class LtoNotificationsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Offers handler
     */
    abstract fun getOffers(): BillingHandler

    /**
     * Receives offer events, such as an offer having been notified
     */
    abstract fun getNotifier(): OfferProvider

    /**
     * When this reports true, doWork returns success without running the billing task.
     */
    abstract fun getSuppressionChecker(): SuppressionChecker

    /**
     * Creates content intent for a notification with a specified [offerData].
     *
     * @param offerData the offer being notified
     *
     * @return an intent to be executed
     */
    abstract fun createContentIntent(offerData: Offer): PendingIntent

    /**
     * Interface for providing whether to suppress actual display of a notification.
     */
    fun interface SuppressionChecker {

        /**
         * @return whether to suppress offer notification display
         */
        fun isConnected(): Boolean
    }

    private val notificationDisabledInfoProvider: WorkerContextHolder =
        WorkerContextHolder(context)

    private val dispatcher = Dispatchers.Main

    /**
     * Marker interface.
     */
    interface WorkerMarker

    /**
     * Shows the notification for [offerData] if notifications may be posted and reports it to the notifier.
     */
    fun notifyOffer(context: Context, offerData: Offer, title: Int, text: Int) {
        val ntTitle = context.getString(title)
        val ntText = context.getString(text)
        // On Android 8 and later, the channel with this id must already exist or the notification
        // is not shown.
        val builder = NotificationCompat.Builder(context, "LtoNotificationsWorker_channel")
        builder.setSmallIcon(R.drawable.ic_baseline_card_giftcard_24)
        builder.setContentTitle(ntTitle)
        builder.setContentText(ntText)
        builder.setContentIntent(createContentIntent(offerData))
        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(ntTitle)
        style.setSummaryText(ntText)
        builder.setStyle(style)
        builder.setAutoCancel(true)
        val notification = builder.build()
        with(notificationDisabledInfoProvider) {
            // The POST_NOTIFICATIONS permission is checked after the notification is built.
            // Without the permission, nothing is posted and the notifier is not told.
            val hasPermission = ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
            if (hasPermission) {
                // A fixed id makes a later offer replace an earlier offer notification rather than
                // add a second one.
                NotificationManagerCompat.from(context).notify(R.id.offers_notification, notification)
                // This is reported only after posting, so an offer blocked by the permission is
                // never recorded as notified.
                getNotifier().handleEvent(OfferNotified(offerData))
                "Offer notified".debug()
            } else {
                "Missing permissions, unable to display offer %s".wtf(offerData)
            }
        }
    }

    /**
     * Runs on the main dispatcher.
     *
     * @return instance of [androidx.work.ListenableWorker.Result]
     */
    override suspend fun doWork(): Result = withContext(dispatcher) {
        "Method doWork started".debug()
        if (getSuppressionChecker().isConnected()) {
            "Skipping work, as offers are suppressed".debug()
            // Success rather than failure, so WorkManager neither retries nor records an error for
            // suppressed offers.
            return@withContext Result.success()
        }
        // A null result means the 20-second timeout expired. runAttemptCount starts at 0, so runs
        // 0 to 4 retry and the timeout at count 5 fails for good.
        (withTimeoutOrNull(20.seconds, BillingTask(this@LtoNotificationsWorker)) as Result?)
            ?: if (runAttemptCount < 5) Result.retry() else Result.failure()
    }
}
