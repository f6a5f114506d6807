/*
 * Reads and writes the widget's settings through the get/put/remove helpers inherited from
 * AbstractConfigHelper, in the preference file named by getPrefsName. Each setting has a private
 * key constant and usually a save/load or set/is pair, and the load side supplies the default used
 * when nothing is stored. All colors share one scheme: the key is "Color." plus a color code, and
 * defaultColorForCode picks the fallback. A few app-wide values (quick tips, the "if you like"
 * prompt, installation time) bypass those helpers, going straight to the inherited sharedPrefs
 * object and committing each write at once.
 */
package net.garvotec.android.worldclock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.TimeZone;

import net.garvotec.android.commons.utils.AbstractConfigHelper;
import net.garvotec.android.worldclock.constants.PresetTheme;
import net.garvotec.android.worldclock.constants.RendererType;

/**
 * Helper class for this app's settings.
 *
 */
public class ConfigHelper extends AbstractConfigHelper {

    /**
     * Color codes that are appended to "Color." to form the keys used by saveColor, loadColor and
     * removeColor; for example, COLOR_TIME gives the key "Color.ct".
     */
    public static final String COLOR_BACKGROUND = "cbkg";
    public static final String COLOR_DATE = "cd";
    public static final String COLOR_TIME = "ct";
    public static final String COLOR_TIME_ZONE = "ctz";
    public static final String COLOR_SHADOW = "color.text.shadow";
    public static final String COLOR_DAY_TIME_BACKGROUND_COLOR = "daytime.bkg.color";
    public static final String COLOR_NIGHT_TIME_BACKGROUND_COLOR = "nighttime.bkg.color";
    public static final String COLOR_ANALOG_BACKGROUND_COLOR = "analog.bkg.color";
    public static final String COLOR_NIGHT_TIME_DIAL_COLOR = "nightime.fg.color";
    public static final String COLOR_DAY_TIME_DIAL_COLOR = "daytime.fg.color";
    public static final String COLOR_ANALOG_DIAL_COLOR = "analog.dial.color";
    public static final String COLOR_DAY_TIME_TEXT_COLOR = "day.time.text.color";
    public static final String COLOR_NIGHT_TIME_TEXT_COLOR = "night.time.text.color";
    

    /**
     * Name of the preference file, handed to the base class by getPrefsName.
     */
    private static final String PREFS_NAME = "net.garvotec.android.worldclock";
    /**
     * Public, unlike the other preference keys; saveTimezone and loadTimezone use it for the time
     * zone ID.
     */
    public static final String PREF_PREFIX_TIME_ZONE = "TimeZone";
    private static final String PREF_PREFIX_TIME_ZONE_NAME = "TimeZoneName";
    private static final String PREF_PREFIX_24_HOURS_FORMAT = "24HoursFormat";
    private static final String PREF_PREFIX_DISPLAY_AM_PM = "displayAmPm";
    private static final String PREF_PREFIX_SMALL_AMPM = "smallAmPm";
    private static final String PREF_PREFIX_DISPLAY_DATE = "DisplayDate";
    private static final String PREF_PREFIX_DISPLAY_TIME_ZONE = "DisplayTimeZone";
    private static final String PREF_PREFIX_CONFIGURED = "Configured";
    private static final String PREF_PREFIX_3D_EFFECT = "3d.effect";
    private static final String PREF_PREFIX_SUPPRESS_LEADING_ZERO = "suppress.leading.zero";
    private static final String PREF_PREFIX_BACKGROUND_OPACITY = "bkgOpacity";
    private static final String PREF_PREFIX_MAIN_FONT_BOLD = "mainFontBold";
    private static final String PREF_PREFIX_BACKGROUND = "background";
    private static final String PREF_PREFIX_COLOR = "Color";
    private static final String PREF_RENDERER_TYPE = "rendererType";
    private static final String PREF_NIGH_STARTS_AT = "nigh.starts.at";
    private static final String PREF_DAYTIME_BACKGROUND_IMAGE = "daytime.bkg.img";
    private static final String PREF_NIGHTIME_BACKGROUND_IMAGE = "nightime.bkg.img";
    private static final String PREF_CUSTOM_DATE_FORMAT = "custom.date.format";
    private static final String PREF_NIGH_ENDS_AT = "night.ends.at";
    private static final String PREF_ANALOG_DISPLAY_AM_PM = "analog.display.am.pm";
    private static final String PREF_PREFIX_FIXED_TIMEZONE = "fixed.timezone";
    private static final String PREF_LICENSE_KEY = "licenseKey";
    private static final String PREF_SHOW_QUICK_TIPS = "show.quick.tips";
    private static final String PREF_LAST_QUICK_TIPS_VERSION = "last.quick.tips";
    private static final String PREF_ENABLE_LIVE_BACKGROUNDS = "enable.live.backgrounds";
    private static final String PREF_DONT_SHOW_IF_YOU_LIKE = "dontShowIfYouLike";
    private static final String PREF_TIME_OF_INSTALLATION = "timeOfInstallation";
    /**
     * Widget this helper was built for, or -1 when it was made with the single-argument
     * constructor; it is read back only by getWidgetId.
     */
    private int appWidgetId;

    /**
     * The fallbacks for the time color and the generic text color come from the WHITE_FLIP_CLOCK
     * preset, so unset colors equal that preset's colors.
     */
    private static final int DEFAULT_TIME_COLOR = PresetTheme.WHITE_FLIP_CLOCK.getDefaultTimeColor();
    private static final int DEFAULT_OTHERS_COLOR = PresetTheme.WHITE_FLIP_CLOCK.getDefaultDateColor();
    private static final int DEFAULT_DAY_TIME_BKG_COLOR = Color.WHITE;
    private static final int DEFAULT_NIGHT_TIME_BKG_COLOR = Color.BLACK;
    /**
     * Black with alpha 0xd0 (208 of 255, about 82% opaque), in the ARGB int form used by Android's
     * Color constants.
     */
    private static final int DEFAULT_SHADOW_COLOR = 0xd0000000;
    private static final int DEFAULT_NIGHT_TIME_DIAL_COLOR = Color.WHITE;
    private static final int DEFAULT_DAY_TIME_DIAL_COLOR = Color.BLACK;

    /**
     * Passes the widget ID to the base class and also keeps its own copy for getWidgetId.
     */
    public ConfigHelper(Context context, int appWidgetId) {
        super(context, appWidgetId);
        this.appWidgetId = appWidgetId;
    }

    /**
     * For settings not tied to one widget; uses -1 as the widget ID.
     */
    public ConfigHelper(Context context) {
        this(context, -1);
    }

    /**
     * Returns an empty string when no key has been stored.
     */
    public String getLicenseKey() {
        String lk = getString(PREF_LICENSE_KEY, "");
        return lk;
    }

    /**
     * Stores the key upper-cased and then trimmed, so " abc-1 " is saved as "ABC-1"; a null
     * argument throws NullPointerException.
     */
    public void setLicenseKey(String lk) {
        putString(PREF_LICENSE_KEY, lk.toUpperCase().trim());
    }


    public void saveTimezone(String text) {
        putString(PREF_PREFIX_TIME_ZONE, text);
    }

    public void saveTimezoneName(String text) {
        putString(PREF_PREFIX_TIME_ZONE_NAME, text);
    }

    public void save24HoursFormat(Boolean b) {
        putBoolean(PREF_PREFIX_24_HOURS_FORMAT, b);
    }

    public void saveBackground(String background) {
        putString(PREF_PREFIX_BACKGROUND, background);
    }

    public void removeBackground() {
        remove(PREF_PREFIX_BACKGROUND);
    }


    public void saveDisplayDate(Boolean b) {
        putBoolean(PREF_PREFIX_DISPLAY_DATE, b);
    }

    public void saveDisplayTimeZone(Boolean b) {
        putBoolean(PREF_PREFIX_DISPLAY_TIME_ZONE, b);
    }

    public void saveConfigured(Boolean b) {
        putBoolean(PREF_PREFIX_CONFIGURED, b);
    }

    /**
     * Falls back to the ID of the device's current default time zone when no zone has been saved.
     */
    public String loadTimezone() {
        String timezone = getString(PREF_PREFIX_TIME_ZONE, null);
        return timezone != null ? timezone : TimeZone.getDefault().getID();
    }

    /**
     * When no display name is stored, derives one from the zone ID via extractTimeZoneName; that
     * default is computed on every call, even when a stored name is returned.
     */
    public String loadTimezoneName() {
        return getString(PREF_PREFIX_TIME_ZONE_NAME, extractTimeZoneName(loadTimezone()));
    }

    /**
     * Defaults to false until save24HoursFormat stores a value; removeAllPrefs returns it to this
     * default.
     */
    public boolean load24HoursFormat() {
        return getBoolean(PREF_PREFIX_24_HOURS_FORMAT, false);
    }

    public boolean loadDisplayDate() {
        return getBoolean(PREF_PREFIX_DISPLAY_DATE, true);
    }

    public boolean loadDisplayTimeZone() {
        return getBoolean(PREF_PREFIX_DISPLAY_TIME_ZONE, true);
    }

    /**
     * Defaults to the NONE preset's background code when no background has been saved or after
     * removeBackground.
     */
    public String loadBackground() {
        return getString(PREF_PREFIX_BACKGROUND, PresetTheme.NONE.getBackgroundCode());
    }

    /**
     * False until saveConfigured(true) is called; removeAllPrefs resets it to this default.
     */
    public boolean loadConfigured() {
        return getBoolean(PREF_PREFIX_CONFIGURED, false);
    }



    /**
     * Clears the display-date, 24-hour, configured, time-zone-name and display-time-zone keys plus
     * the date, time and time zone colors, so their loaders return defaults again. Other keys,
     * such as the time zone ID, background, opacity, renderer type and the remaining colors, keep
     * their stored values.
     */
    public void removeAllPrefs() {
        removeDisplayDate();
        remove24HoursFormat();
        removeConfigured();
        removeTimezoneName();
        removeDisplayTimeZone();
        removeColor(COLOR_DATE);
        removeColor(COLOR_TIME);
        removeColor(COLOR_TIME_ZONE);
    }

    public void removeDisplayDate() {
        remove(PREF_PREFIX_DISPLAY_DATE);
    }

    public void removeDisplayTimeZone() {
        remove(PREF_PREFIX_DISPLAY_TIME_ZONE);
    }

    public void remove24HoursFormat() {
        remove(PREF_PREFIX_24_HOURS_FORMAT);
    }

    public void removeConfigured() {
        remove(PREF_PREFIX_CONFIGURED);
    }

    public void removeTimezoneName() {
        remove(PREF_PREFIX_TIME_ZONE_NAME);
    }

    /**
     * Looks up "Color." plus the code; for example, COLOR_SHADOW reads "Color.color.text.shadow"
     * and, if that is unset, returns 0xd0000000.
     */
    public int loadColorString(String colorCode) {
        return getInt(PREF_PREFIX_COLOR + '.' + colorCode, defaultColorForCode(colorCode));
    }

    /**
     * Picks the fallback by comparing the code with each known constant in turn. Codes not listed,
     * such as COLOR_DATE, COLOR_TIME_ZONE and COLOR_BACKGROUND, fall through to
     * DEFAULT_OTHERS_COLOR. A null code throws NullPointerException at the first equals call.
     */
    private int defaultColorForCode(String colorCode) {
        return colorCode.equals(COLOR_TIME)
                ? DEFAULT_TIME_COLOR
                : colorCode.equals(COLOR_DAY_TIME_BACKGROUND_COLOR)
                        ? DEFAULT_DAY_TIME_BKG_COLOR
                        : colorCode.equals(COLOR_ANALOG_BACKGROUND_COLOR)
                                ? Color.WHITE
                                : colorCode.equals(COLOR_NIGHT_TIME_BACKGROUND_COLOR)
                                        ? DEFAULT_NIGHT_TIME_BKG_COLOR
                                        : colorCode.equals(COLOR_ANALOG_DIAL_COLOR)
                                                ? Color.BLACK
                                                : colorCode.equals(COLOR_NIGHT_TIME_DIAL_COLOR)
                                                        ?  DEFAULT_NIGHT_TIME_DIAL_COLOR
                                                        : colorCode.equals(COLOR_DAY_TIME_DIAL_COLOR)
                                                                ?  DEFAULT_DAY_TIME_DIAL_COLOR
                                                                : colorCode.equals(COLOR_DAY_TIME_TEXT_COLOR)
                                                                        ?  Color.BLACK
                                                                        : colorCode.equals(COLOR_NIGHT_TIME_TEXT_COLOR)
                                                                                ?  Color.WHITE
                                                                                : colorCode.equals(COLOR_SHADOW)
                                                                                        ? DEFAULT_SHADOW_COLOR
                                                                                        : DEFAULT_OTHERS_COLOR;
    }

    /**
     * The second argument can be any color code, not only the time color; it must equal the code
     * later passed to loadColor for the value to be found.
     */
    public void saveColor(int color, String colorTime) {
        putInt(PREF_PREFIX_COLOR + '.' + colorTime, color);
    }

    public void removeColor(String colorTime) {
        remove(PREF_PREFIX_COLOR + '.' + colorTime);
    }

    /**
     * Keeps the text after the last slash and turns underscores into spaces: "America/New_York"
     * becomes "New York", and "America/Argentina/Buenos_Aires" becomes "Buenos Aires". A string
     * with no slash, or whose first slash is at index 0, is returned unchanged, as "UTC" is.
     */
    public static String extractTimeZoneName(String s) {
        return s.indexOf("/") > 0
                ? s.substring(s.lastIndexOf("/") + 1).replace("_", " ")
                : s;
    }

    /**
     * Gives the same result as loadColorString, including its per-code default.
     */
    public int loadColor(String colorTime) {
        return loadColorString(colorTime);
    }

    /**
     * Tells the base class which preference file holds these settings.
     */
    @Override
    protected String getPrefsName() {
        return PREFS_NAME;
    }

    public void saveDisplayAmPm(Boolean newValue) {
        putBoolean(PREF_PREFIX_DISPLAY_AM_PM, newValue);
    }
    
    public boolean loadDisplayAmPm() {
        return getBoolean(PREF_PREFIX_DISPLAY_AM_PM, true);
    }

    public void saveBackgroundOpacity(int o) {
        putInt(PREF_PREFIX_BACKGROUND_OPACITY, o);
    }

    /**
     * Defaults to 50 when no opacity has been saved.
     */
    public int loadBackgroundOpacity() {
        return getInt(PREF_PREFIX_BACKGROUND_OPACITY, 50);
    }

    public void saveMainFontBold(Boolean newValue) {
        putBoolean(PREF_PREFIX_MAIN_FONT_BOLD, newValue);
    }
    
    public boolean loadMainFontBold() {
        return getBoolean(PREF_PREFIX_MAIN_FONT_BOLD, true);
    }

    public void saveSmallAmPm(Boolean newValue) {
        putBoolean(PREF_PREFIX_SMALL_AMPM, newValue);
    }
    
    public boolean loadSmallAmPm() {
        return getBoolean(PREF_PREFIX_SMALL_AMPM, false);
    }

    /**
     * Stored as the enum constant's name. A missing value yields RENDERER_2x1, while a stored name
     * that matches no RendererType constant makes valueOf throw IllegalArgumentException.
     */
    public RendererType getRendererType() {
        return RendererType.valueOf(getString(PREF_RENDERER_TYPE, RendererType.RENDERER_2x1.name()));
    }

    public void setRendererType(RendererType rendererTyp) {
        putString(PREF_RENDERER_TYPE, rendererTyp.name());
    }

    /**
     * The night bounds are kept as strings; the defaults are "19" here and "7" in loadNightEndsAt.
     */
    public String loadNightStartsAt() {
        return getString(PREF_NIGH_STARTS_AT, "19");
    }

    public void saveNighStartsAt(String s) {
        putString(PREF_NIGH_STARTS_AT, s);
    }

    public String loadNightEndsAt() {
        return getString(PREF_NIGH_ENDS_AT, "7");
    }

    public void saveNighEndsAt(String s) {
        putString(PREF_NIGH_ENDS_AT, s);
    }

    public boolean loadEnableLiveBackgrounds() {
        return getBoolean(PREF_ENABLE_LIVE_BACKGROUNDS, false);
    }

    public void saveEnableLiveBackgrounds(boolean b) {
        putBoolean(PREF_ENABLE_LIVE_BACKGROUNDS, b);
    }

    /**
     * Widens the int widget ID to long; returns -1 for helpers made without an ID.
     */
    public long getWidgetId() {
        return appWidgetId;
    }

    public void saveDayTimeBackgroundImage(String s) {
        putString(PREF_DAYTIME_BACKGROUND_IMAGE, s);
    }

    public void saveNighTimeBackgroundImage(String s) {
        putString(PREF_NIGHTIME_BACKGROUND_IMAGE, s);
    }

    /**
     * The default image names are "white_flip_clock" for day here and "black_flip_clock" for night
     * below.
     */
    public String loadDayTimeBackgroundImage() {
        return getString(PREF_DAYTIME_BACKGROUND_IMAGE, "white_flip_clock");
    }

    public String loadNightTimeBackgroundImage() {
        return getString(PREF_NIGHTIME_BACKGROUND_IMAGE, "black_flip_clock");
    }

    /**
     * Null when no custom format has been saved; DateFormatUtils.formatDate treats a null format
     * as a request for the locale-based default.
     */
    public String loadDateFormat() {
        return getString(PREF_CUSTOM_DATE_FORMAT, null);
    }

    public void saveDateFormat(String df) {
        putString(PREF_CUSTOM_DATE_FORMAT, df);
    }

    public void saveAnalogDisplayAmPm(Boolean newValue) {
        putBoolean(PREF_ANALOG_DISPLAY_AM_PM, newValue);
    }

    public boolean loadAnalogDisplayAmPm() {
        return getBoolean(PREF_ANALOG_DISPLAY_AM_PM, false);
    }

    /**
     * Reads sharedPrefs directly instead of through getBoolean; tips are shown until this is set
     * to false.
     */
    public boolean isShowQuickTips() {
        return sharedPrefs.getBoolean(PREF_SHOW_QUICK_TIPS, true);
    }

    /**
     * Writes through its own editor and commit(), which saves synchronously, instead of
     * putBoolean; the other direct writers below follow the same pattern.
     */
    public void setShowQuickTips(boolean b) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putBoolean(PREF_SHOW_QUICK_TIPS, b);
        e.commit();
    }

    public boolean isSuppressLeadingZero() {
        return getBoolean(PREF_PREFIX_SUPPRESS_LEADING_ZERO, false);
    }

    public void setSuppressLeadingZero(boolean newValue) {
        putBoolean(PREF_PREFIX_SUPPRESS_LEADING_ZERO, newValue);
    }

    public boolean is3dEffect() {
        return getBoolean(PREF_PREFIX_3D_EFFECT, false);
    }

    public void set3dEffect(boolean newValue) {
        putBoolean(PREF_PREFIX_3D_EFFECT, newValue);
    }

    public void saveFixedTimezone(Boolean newValue) {
        putBoolean(PREF_PREFIX_FIXED_TIMEZONE, newValue);
    }

    public boolean loadFixedTimezone() {
        return getBoolean(PREF_PREFIX_FIXED_TIMEZONE, true);
    }

    /**
     * Returns Integer.MIN_VALUE when nothing has been saved, which is below every other int
     * version number.
     */
    public int loadLastQuickTipsVersion() {
        return sharedPrefs.getInt(PREF_LAST_QUICK_TIPS_VERSION, Integer.MIN_VALUE);
    }

    public void saveLastQuickTipsVersion(int version) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putInt(PREF_LAST_QUICK_TIPS_VERSION, version);
        e.commit();
    }

    public void setDontShowIfYouLikeAgain(boolean b) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putBoolean(PREF_DONT_SHOW_IF_YOU_LIKE, b);
        e.commit();
    }

    public boolean getDontShowIfYouLikeAgain() {
        return sharedPrefs.getBoolean(PREF_DONT_SHOW_IF_YOU_LIKE, false);
    }

    /**
     * Evaluates to 259,200,000 milliseconds.
     */
    public static final long TWO_DAYS = 1000l * 60l * 60l * 24l * 3;

    /**
     * Long.MIN_VALUE means that no installation time has been stored.
     */
    public long getTimeOfInstallation() {
        return sharedPrefs.getLong(PREF_TIME_OF_INSTALLATION, Long.MIN_VALUE);
    }

    public void setTimeOfInstallation(long l) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putLong(PREF_TIME_OF_INSTALLATION, l);
        e.commit();
    }
}
