/*
 * Binds the shared configuration screen to the RENDERER_2x1 theme and to WorldClockWidget, the
 * provider class without a size suffix.
 */
package net.garvotec.android.worldclock.activities

import net.garvotec.android.worldclock.widgets.WorldClockWidget

import renderer.ClockTheme

class ConfigureActivity_2x1 : ConfigureActivity() {
  override fun getRendererType(): ClockTheme {
    return ClockTheme.RENDERER_2x1
  }

  override fun getWidgetClass(): Class<*> {
    return WorldClockWidget::class.java
  }

}
