/*
 * Derives a set of UI colours from a primary and an accent colour. Style 1 uses the primary
 * directly, and any other style uses lighter and darker HSV variants of it. The accent is assigned
 * after the switch, so it always ends up as colorAccent.
 */
package ui.color;

import android.graphics.Color;

public final class ColorScheme {

    public int textColor, strokeColor, iconColor, rippleColor, hintColor, shadowColor, dividerColor, outlineColor, highlightColor, accentColor;

    public ColorScheme(int colorPrimary, int colorAccent, int style) {
        switch (style) {
            default:
                // textColor and strokeColor end up as these two variants, replacing the fixed
                // values assigned to them a few lines below.
                int lighterControlColor = lighten(colorPrimary);
                int darkerControlColor = darken(colorPrimary);
                accentColor = Color.BLACK;
                textColor = Color.WHITE;
                strokeColor = 0xffd0d0d0;
                iconColor = Color.WHITE;
                rippleColor = Color.BLACK;
                hintColor = Color.BLACK;
                shadowColor = Color.BLACK;
                dividerColor = Color.LTGRAY;
                outlineColor = Color.DKGRAY;
                highlightColor = Color.WHITE;
                textColor = lighterControlColor;
                strokeColor = darkerControlColor;
                break;
            case 1:
                textColor = colorPrimary;
                strokeColor = colorPrimary;
                iconColor = Color.GRAY;
                rippleColor = Color.GRAY;
                hintColor = Color.GRAY;
                shadowColor = Color.BLACK;
                dividerColor = Color.LTGRAY;
                outlineColor = Color.DKGRAY;
                highlightColor = Color.WHITE;
                break;
        }
        accentColor = colorAccent;
    }

    /**
     * Changes only the HSV value, keeping hue and saturation. Below 0.2 it snaps up to 0.2, above
     * 0.8 it goes to 1, and otherwise 0.1 is added, so 0.5 becomes 0.6.
     */
    public static int lighten(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float value = hsv[2];
        if (value < 0.2f)
            hsv[2] = 0.2f;
        else if (value > 0.8)
            hsv[2] = 1f;
        else
            hsv[2] = value + 0.1f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Mirrors lighten. Below 0.2 the value drops to 0, above 0.8 it clamps to 0.8, and otherwise
     * 0.1 is subtracted, so 0.5 becomes 0.4.
     */
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float value = hsv[2];
        if (value < 0.2)
            hsv[2] = 0;
        else if (value > 0.8)
            hsv[2] = 0.8f;
        else
            hsv[2] = value - 0.1f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Leaves every colour field at 0, which is fully transparent black.
     */
    public ColorScheme() {
    }
}
