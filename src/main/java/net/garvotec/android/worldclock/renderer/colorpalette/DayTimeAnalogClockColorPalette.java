/*
 * Day palette: a black dial color and font on a white background, a white to light grey dial fill,
 * a white to black frame gradient, and a black info frame with white text.
 */
package net.garvotec.android.worldclock.renderer.colorpalette;

import android.graphics.Color;

public class DayTimeAnalogClockColorPalette extends AbstractAnalogClockPalette {

    public DayTimeAnalogClockColorPalette() {
        dialColor = Color.BLACK;
        dialBackgroundColor = Color.WHITE;
        dialFontColor = Color.BLACK;
        dialFillGradientStart = 0xffffffff; // white
        dialFillGradientEnd = 0xffd0d0d0;
        frameGradientStart = 0xffffffff; // white
        frameGradientEnd = 0xff000000;
        frameLineColor = 0xff000000;
        infoFrameBackground = 0xff000000;
        infoFrameShadowHigh = 0xffcccccc;
        infoFrameShadowLow = 0xff444444;
        infoFrameTextColor = Color.WHITE;
    }

    /**
     * Calls this() first so every day default is set, then replaces only the dial fill gradient
     * with the lighter and darker variants of the background and overrides the dial color.
     */
    public DayTimeAnalogClockColorPalette(int backgroundColor, int dialColor) {
        this();
        dialFillGradientStart = dialLowColor(backgroundColor);
        dialFillGradientEnd = dialHighColor(backgroundColor);
        this.dialColor = dialColor;
    }

}
