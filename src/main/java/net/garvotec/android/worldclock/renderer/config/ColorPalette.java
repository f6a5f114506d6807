/*
 * Mutable set of background, main text, text shadow, timezone and date colors. The defaults are a
 * mid grey background, black main text and shadow, and white timezone and date. Each setter
 * replaces one value without checking it, so any int is accepted, including its alpha byte.
 */
package net.garvotec.android.worldclock.renderer.config;

import android.graphics.Color;

public class ColorPalette {
    /**
     * ARGB with full alpha in the top byte, giving an opaque mid grey.
     */
    private int backgroundColor = 0xff606060;

    private int mainTextColor = Color.BLACK;

    private int timezoneColor = Color.WHITE;

    private int dateColor = Color.WHITE;

    /**
     * This has the same value as Color.BLACK, written as a hex literal.
     */
    private int mainTextShadowColor = 0xff000000;

    public void setBackgroundColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMainTextColor() {
        return mainTextColor;
    }

    public void setMainTextColor(final int mainTextColor) {
        this.mainTextColor = mainTextColor;
    }

    public void setDateColor(final int dateColor) {
        this.dateColor = dateColor;
    }

    public int getDateColor() {
        return dateColor;
    }

    public void setTimezoneColor(final int timezoneColor) {
        this.timezoneColor = timezoneColor;
    }

    public int getTimezoneColor() {
        return timezoneColor;
    }

    public int getMainTextShadowColor() {
        return mainTextShadowColor;
    }

    public void setMainTextShadowColor(int mainTextShadowColor) {
        this.mainTextShadowColor = mainTextShadowColor;
    }
}
