/*
 * Public-field carrier for one clock reading: the timezone and date strings, hour, hour24, minute,
 * am/pm text and day of month.
 */
package net.garvotec.android.worldclock.renderer.config;

public class TimeInfo {
    public String timezone;

    public String date;

    public int hour;

    public int hour24;

    public int minute;

    public String amPm;

    public int dayOfTheMonth;
}
