package net.garvotec.android.worldclock;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import app.common.DeviceInfo;
import app.prefs2.PreferenceRegistry;
import kotlin.Pair;
import theme.ThemeDefinitions;
import theme.ThemeInfo;
import theme.ThemeManager;
import timber.log.Timber;

/**
 * What the app's Application does at start that the screens of these tests rest on: preference
 * defaults, the theme registry, Crashlytics collection keyed by the installation id, and logging.
 */
public final class AppStartForTests {

    private AppStartForTests() {
    }

    public static void init(Application app) {
        Map<Integer, Object> defaults = new HashMap<>();
        defaults.put(R.string.pref_key_theme, "theme_light_blue_gray");
        defaults.put(R.string.pref_key_hide_background_reliability_tips, false);
        PreferenceRegistry.INSTANCE.registerPreferenceChangeListener(app, defaults);
        @SuppressWarnings("unchecked")
        Pair<String, ThemeInfo>[] themes = ThemeDefinitions.INSTANCE.getThemes().toArray(new Pair[0]);
        ThemeManager.registerThemes(themes);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setUserId(DeviceInfo.getUserId(app));
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
