/*
 * Runs one widget redraw as background work. It reads the provider class name, widget id and size
 * from the input data, creates the provider by reflection and hands it to updateWidget. When the
 * work runs in the foreground, it shows a notification on the CHANNEL_ID_WIDGET_UPDATE_SERVICE
 * channel.
 */
package net.garvotec.android.commons.widgets.service

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import commons.R
import app.utils.AndroidLogger.debug as log
import widgetsize.WidgetSize
import widgetupdate.updateWidget

class WidgetUpdateWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // A missing class name fails the work with an exception. A missing id falls back to
        // INVALID_APPWIDGET_ID, and a missing width or height falls back to -1.
        val widgetProviderClassName = inputData.getString(
            "EXTRA_PROVIDER_CLASS_NAME",
        ) ?: throw IllegalArgumentException("Missing parameter EXTRA_PROVIDER_CLASS_NAME")
        val appWidgetId =
            inputData.getInt("EXTRA_APP_WIDGET_ID", AppWidgetManager.INVALID_APPWIDGET_ID)

        val size = WidgetSize(
            inputData.getInt("EXTRA_WIDGET_WIDTH", -1),
            inputData.getInt("EXTRA_WIDGET_HEIGHT", -1),
        )

        log("Before update widget called")

        // The class needs a no-argument constructor and must be an AbstractAppWidgetProvider, or
        // the cast throws.
        val providerClassInstance = Class.forName(widgetProviderClassName).newInstance()
        (providerClassInstance as AbstractAppWidgetProvider).also { provider ->
            updateWidget(applicationContext, provider, appWidgetId, size)
        }

        log("After update widget called")

        // Success is returned only after updateWidget returns; any exception it throws propagates
        // out of doWork.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The notification id is taken from a resource id.
        return ForegroundInfo(
            R.id.widget_update_notification,
            NotificationCompat.Builder(applicationContext, "CHANNEL_ID_WIDGET_UPDATE_SERVICE")
                .setContentTitle(applicationContext.getString(R.string.widget_update_notification_title))
                .setSmallIcon(R.drawable.ic_widget_update_notification)
                .build()
        )
    }

    companion object
}
