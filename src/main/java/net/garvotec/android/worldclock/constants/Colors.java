package net.garvotec.android.worldclock.constants;

/**
 * Common collection of commonly used colors.
 */
public class Colors {
    /**
     * ARGB ints with full alpha (0xFF in the top byte), so all are opaque.
     */
    public static int COLOR_BLACK    = 0xFF000000;
    public static int COLOR_WHITE    = 0xFFFFFFFF;
    public static int GRAY_COLOR = 0xFF999999;

}
