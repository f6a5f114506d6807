/*
 * Layout settings for a text clock: sizes, paddings, frame heights, display flags and style
 * switches, each with a default and plain getters and setters. pack() then turns the display flags
 * into final sizes by zeroing the heights of hidden frames and resizing the main font. Sizes are
 * plain ints whose unit this class does not fix.
 */
package net.garvotec.android.worldclock.renderer.config;

public class RenderConfig {
    private int backgroundRoundRect = 9;

    private int padding = 2;

    private int dateFrameHeight = 18;

    private int timezoneFrameHeight = 18;

    private int nonBoxModeMainFontCorrection = 5;

    private int nonBoxModeSmallRectsCorrection = 5;

    private int fontSizeMain = 40;

    private int fontSizeDate = 15;

    private int fontSizeTimezone = 15;

    private int fontSizeAmPm = 14;

    /**
     * The default is 9, changed only through setAmPmCenterShift.
     */
    private int amPmCenterShift = 9;

    /**
     * pack() forces this to 0 when am/pm is hidden.
     */
    private int hourOffsetAmPm = 5;

    /**
     * All three display flags default to true, so pack() changes nothing for the date, timezone or
     * hour offset until a flag is cleared.
     */
    private boolean displayDate = true;

    private boolean displayTimezone = true;

    private boolean displayAmPm = true;

    /**
     * Stored as a fraction, where 0.3 means thirty percent. It has no setter, so it stays at 0.3.
     */
    private float landscapeDateTimeWidthPercent = 0.3f;

    private boolean mainTextBold = true;

    private boolean smallAmPm = true;

    /**
     * Both flags below default to false.
     */
    private boolean is3dEffect;

    private boolean suppressLeadingZero;

    public void setBackgroundRoundRect(final int backgroundRoundRect) {
        this.backgroundRoundRect = backgroundRoundRect;
    }

    public int getBackgroundRoundRect() {
        return backgroundRoundRect;
    }

    public void setFontSizeMain(int fontSizeMainDip) {
        this.fontSizeMain = fontSizeMainDip;
    }

    public int getFontSizeMain() {
        return fontSizeMain;
    }

    public void setPadding(int paddingDip) {
        this.padding = paddingDip;
    }

    public int getPadding() {
        return padding;
    }

    public void setDateFrameHeight(int dateFrameHeight) {
        this.dateFrameHeight = dateFrameHeight;
    }

    public int getDateFrameHeight() {
        return dateFrameHeight;
    }

    public void setTimezoneFrameHeight(int timezoneFrameHeight) {
        this.timezoneFrameHeight = timezoneFrameHeight;
    }

    public int getTimezoneFrameHeight() {
        return timezoneFrameHeight;
    }

    public int getFontSizeDate() {
        return fontSizeDate;
    }

    public int getFontSizeTimezone() {
        return fontSizeTimezone;
    }

    public void setDisplayDate(final boolean displayDate) {
        this.displayDate = displayDate;
    }

    public void setDisplayTimezone(final boolean displayTimezone) {
        this.displayTimezone = displayTimezone;
    }

    public boolean isDisplayDate() {
        return displayDate;
    }

    public boolean isDisplayTimezone() {
        return displayTimezone;
    }

    public void setFontSizeAmPm(int amPmFontSize) {
        fontSizeAmPm = amPmFontSize;
    }

    public int getFontSizeAmPm() {
        return fontSizeAmPm;
    }

    public boolean isDisplayAmPm() {
        return displayAmPm;
    }

    public void setDisplayAmPm(boolean displayAmPm) {
        this.displayAmPm = displayAmPm;
    }

    public int getAmPmCenterShift() {
        return amPmCenterShift;
    }

    public void setAmPmCenterShift(int amPmHeight) {
        this.amPmCenterShift = amPmHeight;
    }

    public void setHourOffsetAmPm(int hourOffsetAmPm) {
        this.hourOffsetAmPm = hourOffsetAmPm;
    }

    public int getHourOffsetAmPm() {
        return hourOffsetAmPm;
    }

    /**
     * Adjusts the current values, so each call applies the changes again and a second call
     * enlarges the font twice. It should run after the flags are set. Hiding the date adds 15/5 =
     * 3 to the font, and hiding the timezone adds another 3, so 40 can become 46. With a large
     * am/pm shown, the font is then scaled by 0.75 and truncated, so 40 becomes 30 and 46 becomes
     * 34.
     */
    public void pack() {
        if (!isDisplayAmPm()) {
            setHourOffsetAmPm(0);
        }
        if (!isDisplayDate()) {
            setDateFrameHeight(0);
            // Integer division: a date font below 5 adds nothing.
            setFontSizeMain(getFontSizeMain() + (getFontSizeDate() / 5));
        }
        if (!isDisplayTimezone()) {
            setTimezoneFrameHeight(0);
            setFontSizeMain(getFontSizeMain() + (getFontSizeTimezone() / 5));
        }
        // The order matters: the shrink applies to the font after any increases above, not to the
        // original size.
        if (!isSmallAmPm() && isDisplayAmPm()) {
            setFontSizeMain((int) (getFontSizeMain() * 0.75));
        }
    }

    public float getLandscapeDateTimeWidthPercent() {
        return landscapeDateTimeWidthPercent;
    }

    public boolean isMainTextBold() {
        return mainTextBold;
    }

    public void setMainTextBold(boolean loadMainFontBold) {
        this.mainTextBold = loadMainFontBold;
    }

    public void setNonBoxModeMainFontCorrection(int nonBoxModeMainFontCorrection) {
        this.nonBoxModeMainFontCorrection = nonBoxModeMainFontCorrection;
    }

    public int getNonBoxModeMainFontCorrection() {
        return nonBoxModeMainFontCorrection;
    }

    public void setNonBoxModeSmallRectsCorrection(int nonBoxModeSmallRectsCorrection) {
        this.nonBoxModeSmallRectsCorrection = nonBoxModeSmallRectsCorrection;
    }

    public int getNonBoxModeSmallRectsCorrection() {
        return nonBoxModeSmallRectsCorrection;
    }

    public void setSmallAmPm(boolean smallAmPm) {
        this.smallAmPm = smallAmPm;
    }

    public boolean isSmallAmPm() {
        return smallAmPm;
    }

    /**
     * Derived on each call as two less than the timezone font, e.g. 15 gives 13. There is no
     * separate field for it.
     */
    public int getFontSizeTimezoneLandscape() {
        return fontSizeTimezone -2;
    }

    public void setSuppressLeadingZero(final boolean suppressLeadingZero) {
        this.suppressLeadingZero = suppressLeadingZero;
    }

    public boolean isSuppressLeadingZero() {
        return suppressLeadingZero;
    }

    public void set3dEffect(boolean is3dEffect) {
        this.is3dEffect = is3dEffect;
    }

    public boolean is3dEffect() {
        return is3dEffect;
    }
}
