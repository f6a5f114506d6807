/*
 * An AppWidgetProvider base that redraws widgets through WidgetUtils on update. On deletion it
 * clears each removed widget's stored settings and then lets the framework finish the deletion.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.widget2.WidgetUtils
import settings.WorldClockPrefs

 abstract class BaseWidgetProvider: AppWidgetProvider() {

    private val kind = 0

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        when(kind) {
            // On this path the update is passed entirely to WidgetUtils with the given ids, and
            // the base onUpdate is not called.
            0 -> WidgetUtils.updateWidgets(context, true, false, *appWidgetIds)

            else -> super.onUpdate(context, appWidgetManager, appWidgetIds)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        when(kind) {
            0 -> {
                appWidgetIds
                    .forEach { appWidgetId ->
                        val settings = WorldClockPrefs.create(context, appWidgetId)
                        settings.remove("DisplayDate")
                        settings.remove("24HoursFormat")
                        settings.remove("Configured")
                        settings.remove("TimeZoneName")
                        settings.remove("DisplayTimeZone")
                        settings.removeColor("cd")
                        settings.removeColor("ct")
                        settings.removeColor("ctz")
                    }
                super.onDeleted(context, appWidgetIds)
            }

            else -> super.onDeleted(context, appWidgetIds)
        }
    }

}
