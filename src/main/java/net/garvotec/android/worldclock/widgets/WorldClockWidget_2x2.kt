/*
 * Another separate widget provider type, adding nothing to BaseWidgetProvider's inherited
 * behavior.
 */
package net.garvotec.android.worldclock.widgets

import app.widget.BaseWidgetProvider

class WorldClockWidget_2x2 : BaseWidgetProvider()
