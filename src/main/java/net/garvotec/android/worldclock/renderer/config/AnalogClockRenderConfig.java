package net.garvotec.android.worldclock.renderer.config;

/**
 * Mutable drawing settings for the analog clock. With the defaults, night runs from 20 to 7, which
 * crosses midnight.
 */
public class AnalogClockRenderConfig {

    /**
     * Thickness of the outer frame of the clock.
     */
    public int dialFrameWidth = 3;

    /**
     * Time when night starts and day ends.
     */
    public int nightStartsAt = 20;

    /**
     * Time when night ends and day begins.
     */
    public int nightEndsAt = 7;

    public int handBigMin = -5;

    public int handBigMax = 23;

    public int handSmallMin = -5;

    public int handSmallMax = 16;

    public float infoFrameFontSize = 10.0f;

    public boolean displayAmPm = true;

    public boolean displayDayOfTheMonth = true;
    public boolean enableLiveBackground = false;
}
