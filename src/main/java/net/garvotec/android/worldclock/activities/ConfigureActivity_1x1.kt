/*
 * Configuration screen for the 1x1 clock: it fixes the theme to RENDERER_1x1 and the provider to
 * WorldClockWidget_1x1, and inherits all other behaviour.
 */
package net.garvotec.android.worldclock.activities

import net.garvotec.android.worldclock.widgets.WorldClockWidget_1x1

import renderer.ClockTheme

class ConfigureActivity_1x1 : ConfigureActivity() {
  override fun getRendererType(): ClockTheme {
    return ClockTheme.RENDERER_1x1
  }

  override fun getWidgetClass(): Class<*> {
    return WorldClockWidget_1x1::class.java
  }

}
