package androidx.work.impl;

import net.garvotec.android.worldclock.constants.AnalogClockTheme;
import net.garvotec.android.worldclock.constants.PresetTheme;
import net.garvotec.android.worldclock.utils.ConfigHelper;

import settings.WorldClockPrefs;

/**
 * Merged helper class; these are the members that store widget colors. In the first-commit
 * ads.scar.GmaScarAdapter it is the bidding manager, a signals.SignalsFetcher (bare declaration).
 */
public final class WidgetColorWriter extends signals.SignalsFetcher {

    private WidgetColorWriter() {
    }

    /**
     * Stores the current (default) color of each key so the widget keeps it; the text shadow key
     * gets shadowColor.
     */
    public static void saveCurrentColors(WorldClockPrefs prefs, int shadowColor, String... keys) {
        for (String key : keys) {
            prefs.saveColor(ConfigHelper.COLOR_SHADOW.equals(key) ? shadowColor : prefs.loadColor(key), key);
        }
    }

    /**
     * Stores the colors of a preset theme under the given keys; a null key is left as it is.
     */
    public static void savePresetColors(WorldClockPrefs prefs, PresetTheme theme, String backgroundKey, String dateKey,
            String timeKey, String timeZoneKey, String shadowKey) {
        if (backgroundKey != null) {
            prefs.saveColor(theme.getDefaultBackgroundColor(), backgroundKey);
        }
        if (dateKey != null) {
            prefs.saveColor(theme.getDefaultDateColor(), dateKey);
        }
        if (timeKey != null) {
            prefs.saveColor(theme.getDefaultTimeColor(), timeKey);
        }
        if (timeZoneKey != null) {
            prefs.saveColor(theme.getDefaultZoneColor(), timeZoneKey);
        }
        if (shadowKey != null) {
            prefs.saveColor(theme.getDefaultShadowColor(), shadowKey);
        }
    }

    /**
     * Stores the background and dial color of an analog theme.
     */
    public static void saveAnalogColors(WorldClockPrefs prefs, AnalogClockTheme theme, String backgroundKey, String dialKey) {
        prefs.saveColor(theme.getBackgroundColor(), backgroundKey);
        prefs.saveColor(theme.getDialColor(), dialKey);
    }

    /**
     * Bare declaration: reads the emoji metadata list from a font buffer. Only the unreached case 4 of the
     * merged androidx.activity.DeferredTaskRunnable names it.
     */
    public static Object R(java.nio.ByteBuffer buffer) {
        return null;
    }
}
