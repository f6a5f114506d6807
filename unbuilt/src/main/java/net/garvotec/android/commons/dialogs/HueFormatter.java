/*
 * Shows a 0–255 slider value as truncated degrees, e.g. 128 gives 180°.
 */
package net.garvotec.android.commons.dialogs;

public final class HueFormatter implements ColorPickerActivity.ColorFormatter {
    @Override
    public final String format(int value) {
        return Integer.toString((int) ((value * 360.0f) / 255.0f)) + "°";
    }
}
