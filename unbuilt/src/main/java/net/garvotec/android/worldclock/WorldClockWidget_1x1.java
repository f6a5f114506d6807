/*
 * Widget using the 1x1 clock layout, with a time zone name limit of 9.
 */
package net.garvotec.android.worldclock;

public class WorldClockWidget_1x1 extends AbstractWorldClockWidget {
  @Override
  protected int getTimezoneNameLimit() {
    return 9;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.widget_clock_1x1;
  }
}
