/*
 * Shows a slider value as its plain decimal number, e.g. 200 gives "200".
 */
package net.garvotec.android.commons.dialogs;

public final class IntegerFormatter implements ColorPickerActivity.ColorFormatter {
    @Override
    public final String format(int value) {
        return String.valueOf(value);
    }
}
