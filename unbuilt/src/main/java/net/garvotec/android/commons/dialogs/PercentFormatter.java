/*
 * Shows a 0–255 slider value as a truncated percentage, e.g. 128 gives 50%.
 */
package net.garvotec.android.commons.dialogs;

public final class PercentFormatter implements ColorPickerActivity.ColorFormatter {
    @Override
    public final String format(int value) {
        return Integer.toString((int) ((value * 100.0f) / 255.0f)) + "%";
    }
}
