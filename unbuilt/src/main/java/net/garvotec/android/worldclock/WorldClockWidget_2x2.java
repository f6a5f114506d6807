/*
 * Widget using the 2x2 clock layout, with a time zone name limit of 20.
 */
package net.garvotec.android.worldclock;

public class WorldClockWidget_2x2 extends AbstractWorldClockWidget {
  @Override
  protected int getTimezoneNameLimit() {
    return 20;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.widget_clock_2x2;
  }
}
