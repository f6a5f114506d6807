/*
 * Night palette: a white dial color and font on black, a dark grey to black dial fill, the same
 * frame colors as the day palette, and a white info frame with black text.
 */
package net.garvotec.android.worldclock.renderer.colorpalette;

import android.graphics.Color;

public class NightTimeAnalogClockColorPalette extends AbstractAnalogClockPalette {

    public NightTimeAnalogClockColorPalette() {
        dialColor = Color.WHITE;
        dialBackgroundColor = Color.BLACK;
        dialFontColor = Color.WHITE;
        dialFillGradientStart = 0xff505050;
        dialFillGradientEnd = 0xff000000;
        frameGradientStart = 0xffffffff; // white
        frameGradientEnd = 0xff000000;
        frameLineColor = 0xff000000;
        infoFrameBackground = Color.WHITE;
        infoFrameShadowHigh = 0xffcccccc;
        infoFrameShadowLow = 0xff444444;
        infoFrameTextColor = Color.BLACK;
    }

    /**
     * Starts from the night defaults via this(), then derives the dial fill gradient from the
     * background and overrides the dial color. For the same arguments these overrides match the
     * day palette's constructor, so the two differ only in the colors left at their defaults.
     */
    public NightTimeAnalogClockColorPalette(int backgroundColor, int dialColor) {
        this();
        dialFillGradientStart = dialLowColor(backgroundColor);
        dialFillGradientEnd = dialHighColor(backgroundColor);
        this.dialColor = dialColor;
    }

}
