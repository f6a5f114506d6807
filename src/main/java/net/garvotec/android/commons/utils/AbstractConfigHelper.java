/*
 * Each accessor turns its prefix into this widget's key and reads or writes only that one entry,
 * and every write is saved with apply.
 */
package net.garvotec.android.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-widget settings kept in one SharedPreferences file. Each key is the given prefix followed by
 * the widget id, so every widget (and -1 for app-wide settings) has its own values.
 */
public abstract class AbstractConfigHelper {

    protected final SharedPreferences sharedPrefs;
    private final int widgetId;

    /**
     * getPrefsName is called from this constructor before the subclass's own fields are set, so
     * its result must not depend on them.
     */
    protected AbstractConfigHelper(Context context, int widgetId) {
        this.widgetId = widgetId;
        sharedPrefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    protected abstract String getPrefsName();

    /**
     * For prefix "color_" and widget 12 the key is "color_12"; for the app-wide id -1 it is
     * "color_-1".
     */
    private String key(String prefix) {
        return prefix + widgetId;
    }

    public String getString(String prefix, String defaultValue) {
        return sharedPrefs.getString(key(prefix), defaultValue);
    }

    public void putString(String prefix, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after this call already sees the new value.
        sharedPrefs.edit().putString(key(prefix), value).apply();
    }

    public boolean getBoolean(String prefix, boolean defaultValue) {
        return sharedPrefs.getBoolean(key(prefix), defaultValue);
    }

    public void putBoolean(String prefix, boolean value) {
        sharedPrefs.edit().putBoolean(key(prefix), value).apply();
    }

    /**
     * Returns defaultValue when no value is stored under this widget's key.
     */
    public int getInt(String prefix, int defaultValue) {
        return sharedPrefs.getInt(key(prefix), defaultValue);
    }

    public void putInt(String prefix, int value) {
        sharedPrefs.edit().putInt(key(prefix), value).apply();
    }

    public void remove(String prefix) {
        sharedPrefs.edit().remove(key(prefix)).apply();
    }
}
