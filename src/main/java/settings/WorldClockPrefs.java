/*
 * Adapter over ConfigHelper that re-exposes its loaders and savers under other method names. Every
 * method forwards to one inherited call with its arguments unchanged, so behaviour, keys and
 * defaults all come from the superclass.
 */
package settings;

import android.content.Context;

import net.garvotec.android.worldclock.utils.ConfigHelper;

/**
 * The settings of one widget (or, with id -1, of the app) under the names the current code uses;
 * keys and defaults are ConfigHelper's.
 */
public class WorldClockPrefs extends ConfigHelper {

    /**
     * appWidgetId is passed straight through, and the superclass decides how it scopes the stored
     * keys.
     */
    public WorldClockPrefs(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static WorldClockPrefs create(Context context, int appWidgetId) {
        return new WorldClockPrefs(context, appWidgetId);
    }

    /**
     * getBoolean2 and getString2 forward to the inherited getBoolean and getString, and the
     * caller's default is used when the key has no value.
     */
    public boolean getBoolean2(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public String getString2(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /**
     * The colorCode names which stored color to load.
     */
    public int getColor(String colorCode) {
        return loadColor(colorCode);
    }

    public boolean use24HoursFormat() {
        return load24HoursFormat();
    }

    public String getTimeZone() {
        return loadTimezone();
    }

    public String getTimeZoneName() {
        return loadTimezoneName();
    }

    public boolean shouldDisplayDate() {
        return loadDisplayDate();
    }

    public boolean shouldDisplayTimeZone() {
        return loadDisplayTimeZone();
    }

    public boolean isLiveBackgroundEnabled() {
        return loadEnableLiveBackgrounds();
    }

    public String getNightStartsAt() {
        return loadNightStartsAt();
    }

    public String getNightEndsAt() {
        return loadNightEndsAt();
    }

    /**
     * The argument order differs from getColor: the color value comes first, then the code it is
     * saved under.
     */
    public void setColor(int color, String colorCode) {
        saveColor(color, colorCode);
    }

    /**
     * Forwards to the inherited saveNighStartsAt; the string is stored as given, with no format
     * check here.
     */
    public void saveNightStartsAt(String s) {
        saveNighStartsAt(s);
    }

    /**
     * Forwards to the inherited saveNighEndsAt under the same rule.
     */
    public void saveNightEndsAt(String s) {
        saveNighEndsAt(s);
    }
}
