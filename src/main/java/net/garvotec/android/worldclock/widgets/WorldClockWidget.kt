package net.garvotec.android.worldclock.widgets

import app.widget.BaseWidgetProvider

/**
 *
 * App widget showing the world clock.
 *
 */
class WorldClockWidget : BaseWidgetProvider()
