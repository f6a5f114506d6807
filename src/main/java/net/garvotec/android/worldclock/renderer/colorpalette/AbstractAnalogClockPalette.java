/*
 * Holds the twelve ARGB colors of an analog clock in protected fields that subclasses fill in
 * their constructors, exposed through getters. Two helpers derive a lighter and a darker variant
 * of a background color by shifting only the HSV value channel, and subclasses use them for the
 * dial fill gradient.
 */
package net.garvotec.android.worldclock.renderer.colorpalette;

import android.graphics.Color;

public abstract class AbstractAnalogClockPalette {

    protected int dialColor;

    protected int dialBackgroundColor;

    protected int dialFontColor;

    protected int dialFillGradientStart;

    protected int dialFillGradientEnd;

    protected int frameGradientStart;

    protected int frameGradientEnd;

    protected int frameLineColor;

    protected int infoFrameBackground;

    protected int infoFrameShadowHigh;

    protected int infoFrameShadowLow;

    protected int infoFrameTextColor;

    public int getDialColor() {
        return dialColor;
    }

    public int getDialBackgroundColor() {
        return dialBackgroundColor;
    }

    public int getDialFontColor() {
        return dialFontColor;
    }

    public int getDialFillGradientEnd() {
        return dialFillGradientEnd;
    }

    public int getDialFillGradientStart() {
        return dialFillGradientStart;
    }

    public int getFrameGradientEnd() {
        return frameGradientEnd;
    }

    public int getFrameGradientStart() {
        return frameGradientStart;
    }

    public int getFrameLineColor() {
        return frameLineColor;
    }

    public int getInfoFrameBackground() {
        return infoFrameBackground;
    }

    public int getInfoFrameShadowHigh() {
        return infoFrameShadowHigh;
    }

    public int getInfoFrameShadowLow() {
        return infoFrameShadowLow;
    }

    public int getInfoFrameTextColor() {
        return infoFrameTextColor;
    }

    /**
     * Brightens the color. A value under 0.2 becomes 0.2, a value above 0.8 becomes 1.0, and
     * anything else gains 0.1 (0.5 becomes 0.6, 0.8 becomes 0.9), so the result never exceeds 1.0.
     * HSVToColor returns an opaque color, so any input alpha is dropped.
     */
    protected int dialLowColor(int backgroundColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(backgroundColor, hsv);
        if (hsv[2] < 0.2f) {
            hsv[2] = 0.2f;
        } else if (hsv[2] > 0.8) {
            hsv[2] = 1.0f;
        } else {
            hsv[2] += 0.1f;
        }
        return Color.HSVToColor(hsv);
    }

    /**
     * Darkens the color. A value under 0.2 becomes 0 (black), a value above 0.8 becomes 0.8, and
     * anything else loses 0.1 (0.5 becomes 0.4, 0.2 becomes 0.1), so the result never goes
     * negative. Hue and saturation are kept and the result is opaque.
     */
    protected int dialHighColor(int backgroundColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(backgroundColor, hsv);
        if (hsv[2] < 0.2) {
            hsv[2] = 0f;
        } else if (hsv[2] > 0.8) {
            hsv[2] = 0.8f;
        } else {
            hsv[2] -= 0.1f;
        }
        return Color.HSVToColor(hsv);
    }
}
