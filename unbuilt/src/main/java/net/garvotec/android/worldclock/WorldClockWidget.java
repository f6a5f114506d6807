/*
 * Widget using the widget_clock2 layout, with a time zone name limit of 100.
 */
package net.garvotec.android.worldclock;

public class WorldClockWidget extends AbstractWorldClockWidget {
  @Override
  protected int getTimezoneNameLimit() {
    return 100;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.widget_clock2;
  }
}
