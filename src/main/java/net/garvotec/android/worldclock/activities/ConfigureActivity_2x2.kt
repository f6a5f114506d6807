/*
 * Binds the shared configuration screen to the RENDERER_2x2 theme and to WorldClockWidget_2x2; all
 * other behaviour is inherited.
 */
package net.garvotec.android.worldclock.activities

import net.garvotec.android.worldclock.widgets.WorldClockWidget_2x2

import renderer.ClockTheme

class ConfigureActivity_2x2 : ConfigureActivity() {
  override fun getRendererType(): ClockTheme {
    return ClockTheme.RENDERER_2x2
  }

  override fun getWidgetClass(): Class<*> {
    return WorldClockWidget_2x2::class.java
  }
}
