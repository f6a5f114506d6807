package net.garvotec.android.commons.widgets.service

/** The provider base of the app's widgets, under the name WidgetUpdateWorker gives it. */
typealias AbstractAppWidgetProvider = app.widget.BaseWidgetProvider
