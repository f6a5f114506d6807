/*
 * Defines the preset widget themes, each one fixed at construction and only read afterwards. A
 * theme bundles a lookup code, a background code with its drawable resource id, a colon flag, and
 * default ARGB colours for zone, time, date, background and shadow, plus a background opacity.
 * Callers resolve a stored code to a constant through findByCode and then read the defaults
 * through the getters.
 */
package net.garvotec.android.worldclock.constants;

import net.garvotec.android.worldclock.R;

/**
 * This enumeration contains all of preset themes. Each enum has a code by which a concrete theme can be looked up.
 */
public enum PresetTheme {
            /**
             * Positional order after the colon flag is zone, time and date colour, then background
             * colour, opacity and shadow colour; here background colour and opacity are both 0.
             */
            NONE(
                    "no_background",
                    "none",
                    -1,
                    true,
                    Colors.COLOR_WHITE,
                    Colors.COLOR_WHITE,
                    Colors.COLOR_WHITE,
                    0, 0,
                    Colors.COLOR_BLACK
            ),
    WHITE_FLIP_CLOCK(
            "white_flip_clock",
            "white_flip_clock",
            R.drawable.bkg_round,
            true,
            Colors.COLOR_WHITE,
            Colors.COLOR_BLACK,
            Colors.COLOR_WHITE,
            Colors.COLOR_BLACK,
            50,
            Colors.COLOR_BLACK
    ),

    /** Color theme suitable for dark backgrounds. */
    BLACK_FLIP_CLOCK(
            "black_flip_clock",
            "black_flip_clock",
            R.drawable.dark_bkg,
            true,
            Colors.COLOR_WHITE,
            Colors.COLOR_WHITE,
            Colors.COLOR_WHITE,
            Colors.COLOR_BLACK,
            50,
            Colors.COLOR_BLACK
    ),
    /**
     * Several constants share the background code "none" and the drawable -1, so only the theme
     * code tells them apart.
     */
    LIGHT_TRANSPARENT(
            "light_transparent",
            "none",
            -1,
            true,
            Colors.COLOR_BLACK,
            Colors.COLOR_BLACK,
            Colors.COLOR_BLACK,
            0xFF808080,
            33,
            Colors.COLOR_BLACK
    ),
    DARK_TRANSPARENT(
            "dark_transparent",
            "none",
            -1,
            true,
            Colors.COLOR_WHITE,
            Colors.COLOR_WHITE,
            Colors.COLOR_WHITE,
            Colors.COLOR_BLACK,
            75,
            0xFF888888
    ),
    LCD(
            "lcd",
            "none",
            -1,
            true,
            Colors.COLOR_WHITE,
            Colors.COLOR_BLACK,
            Colors.COLOR_WHITE,
            0xFF7E9167,
            100,
            Colors.COLOR_BLACK
    ),
    YELLOW_ON_BLACK(
            "yellow_on_black",
            "none",
            -1,
            true,
            Colors.COLOR_WHITE,
            0xFFFFC400,
            Colors.COLOR_WHITE,
            Colors.COLOR_BLACK,
            100,
            Colors.COLOR_BLACK
    ),

    /**
     * The lone semicolon ends the constant list so that fields and methods can follow.
     */
    ;

    private String mThemeCode;

    private String mBackgroundCode;

    private int mDrawable;
    private boolean mColon;
    private Integer mDefaultZoneColor;
    private Integer mDefaultTimeColor;
    private Integer mDefaultDateColor;
    /**
     * Opacity values in the constants range from 0 to 100.
     */
    private Integer mDefaultBackgroundOpactity;
    private Integer mDefaultBackgroudnColor;
    private Integer mDefaultShadowColor;

    /**
     * The background colour is passed before the opacity, although the fields are declared the
     * other way round; both are Integer, so swapping the arguments would still compile.
     */
    PresetTheme(String themeCode, String backgroundCode, int drawable, boolean colon,
                Integer defaultZoneColor, Integer defaultTimeColor, Integer defaultDateColor, Integer defaultBackgroundColor,
                Integer defaultBackgroundOpacity, Integer defaultShadowColor) {
        mThemeCode = themeCode;
        mBackgroundCode = backgroundCode;
        mDrawable = drawable;
        mColon = colon;
        mDefaultZoneColor = defaultZoneColor;
        mDefaultTimeColor = defaultTimeColor;
        mDefaultDateColor = defaultDateColor;
        mDefaultBackgroundOpactity = defaultBackgroundOpacity;
        mDefaultBackgroudnColor = defaultBackgroundColor;
        mDefaultShadowColor = defaultShadowColor;
    }

    public Integer getDefaultTimeColor() {
        return mDefaultTimeColor;
    }

    public Integer getDefaultDateColor() {
        return mDefaultDateColor;
    }

    public Integer getDefaultZoneColor() {
        return mDefaultZoneColor;
    }

    public boolean isColon() {
        return mColon;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose theme code equals
     * x, or null when x is null or nothing matches; for example "lcd" gives LCD, while "none"
     * gives null because it is only a background code.
     */
    public static PresetTheme findByCode(String x) {
        if (x != null) {
            for (PresetTheme b : PresetTheme.values()) {
                if (b.mThemeCode.equals(x)) {
                    return b;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public int getDrawable() {
        return mDrawable;
    }

    public String getBackgroundCode() {
        return mBackgroundCode;
    }

    /**
     * Unboxes the stored Integer; every constant passes a non-null value for it.
     */
    public int getDefaultBackgroundOpacity() {
        return mDefaultBackgroundOpactity;
    }

    public int getDefaultBackgroundColor() {
        return mDefaultBackgroudnColor;
    }

    public int getDefaultShadowColor() {
        return mDefaultShadowColor;
    }

    /**
     * Prints the constant name, for example "[PresetTheme: LCD]", not the theme code.
     */
    @Override
    public String toString() {
        return "[" + PresetTheme.class.getSimpleName() + ": " + name() + "]";
    }

}
