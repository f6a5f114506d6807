package app.timezone.ui

import android.appwidget.AppWidgetProvider
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One widget size of the widget list: its texts, preview, provider and configure screen. */
data class WidgetInfo(
    @StringRes val name: Int,
    @StringRes val description: Int,
    @DrawableRes val preview: Int,
    val widgetClass: Class<out AppWidgetProvider>,
    val configureClass: Class<*>,
)
