/*
 * Pairs each analog clock look with a background colour and a dial colour, both ARGB ints fixed
 * when the constant is built and only read afterwards.
 */
package net.garvotec.android.worldclock.constants;

public enum AnalogClockTheme {
    WHITE_CLOCK(Colors.COLOR_WHITE, Colors.COLOR_BLACK),
    BLACK_CLOCK(Colors.COLOR_BLACK, Colors.COLOR_WHITE),
    /**
     * Literal colours here carry alpha 0xFF, so these backgrounds are fully opaque.
     */
    MOLDAVITE_GREEN(0xFF1D3321, Colors.COLOR_WHITE),
    BORDEAUX(0xFF380F0E, Colors.COLOR_WHITE),
    BLUE(0xFF104976, Colors.COLOR_WHITE);

    private int backgroundColor;
    private int dialColor;

    AnalogClockTheme(int backgroundColor, int dialColor) {
        this.backgroundColor = backgroundColor;
        this.dialColor = dialColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getDialColor() {
        return dialColor;
    }

}
