package widgetupdate

import android.appwidget.AppWidgetManager
import android.content.Context
import net.garvotec.android.commons.widgets.service.AbstractAppWidgetProvider
import widgetsize.WidgetSize

/**
 * Updates one widget through its provider's own update. The app's widgets draw at the fixed sizes
 * of their renderer, so [size] is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun updateWidget(context: Context, provider: AbstractAppWidgetProvider, appWidgetId: Int, size: WidgetSize) =
    provider.onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(appWidgetId))
