/*
 * Robolectric tests that launch the 2x2 configure activity for one widget id and click from the
 * root look-and-feel screen through to the colours screen. They then drive that screen's
 * preferences and check two things: the row's shown value, and what WorldClockPrefs reads back for
 * the same id. The helper open returns the colours fragment, and through a one-element array also
 * the hosting activity, which the upgrade test needs in order to inspect started intents. Each
 * test uses its own widget id (31, 32, 33).
 */
package app.lookfeel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import net.garvotec.android.commons.preferences.ColorPreference;
import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.activities.ConfigureActivity;
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x2;
import net.garvotec.android.worldclock.constants.AnalogClockTheme;
import settings.WorldClockPrefs;

/** The analog widget's "Themes and colours" screen, reached from the configure screen's root. */
@RunWith(RobolectricTestRunner.class)
public class CustomColorsPreferencesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Slot 0 of host receives the activity, so callers must pass an array of at least one element.
     */
    private CustomColorsPreferences open(ConfigureActivity[] host, int widgetId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, ConfigureActivity_2x2.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // setup() runs the activity through create, start and resume; the idle then runs posted
        // fragment work so fragment_frame holds the root screen before it is looked up.
        ConfigureActivity activity = Robolectric.buildActivity(ConfigureActivity_2x2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((LookAndFeelScreen) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame))
                .findPreference("themesAndColors").performClick();
        // This second idle lets the click's screen change land; without it the lookup below would
        // still return the root screen and the cast would fail.
        shadowOf(Looper.getMainLooper()).idle();
        host[0] = activity;
        return (CustomColorsPreferences) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    @Test
    public void pickingAPresetThemeStoresItsColours() {
        CustomColorsPreferences screen = open(new ConfigureActivity[1], 31);
        ListPreference presets = screen.findPreference("analogPresetThemesList");
        // The preset list has one entry per AnalogClockTheme constant.
        assertEquals(AnalogClockTheme.values().length, presets.getEntries().length);

        // Calls the screen's change listener directly with the value string, as a real pick would,
        // bypassing the list dialog; true means the value was accepted.
        assertTrue(presets.callChangeListener("BORDEAUX"));

        WorldClockPrefs prefs = WorldClockPrefs.create(app, 31);
        assertEquals(AnalogClockTheme.BORDEAUX.getBackgroundColor(), prefs.loadColor("analog.bkg.color"));
        assertEquals(AnalogClockTheme.BORDEAUX.getDialColor(), prefs.loadColor("analog.dial.color"));
        // Besides storing the colour, picking a preset also refreshes the colour row on screen.
        assertEquals(AnalogClockTheme.BORDEAUX.getBackgroundColor(),
                ((ColorPreference) screen.findPreference("analogBackgroundColor")).color);
    }

    @Test
    public void aPickedColourIsStoredInItsRow() {
        CustomColorsPreferences screen = open(new ConfigureActivity[1], 32);

        // Calls back as the colour picker would, with ARGB 0xff204060 and the row key; the stored
        // key ("nightime.fg.color") differs from the row key, and the test pins that mapping.
        screen.notifyColorChanged(0xff204060, "nightTimeDialColor");

        assertEquals(0xff204060, WorldClockPrefs.create(app, 32).loadColor("nightime.fg.color"));
        assertEquals(0xff204060, ((ColorPreference) screen.findPreference("nightTimeDialColor")).color);
    }

    @Test
    public void liveBackgroundsWithoutThePackOpenTheUpgradeScreen() {
        ConfigureActivity[] host = new ConfigureActivity[1];
        CustomColorsPreferences screen = open(host, 33);
        CheckBoxPreference live = screen.findPreference("useLiveBackgrounds");
        assertTrue(screen.findPreference("customColors").isVisible());

        // No purchase is seeded, so the click is expected to be refused rather than to toggle the
        // box.
        live.performClick();

        assertFalse(live.isChecked());
        assertFalse(WorldClockPrefs.create(app, 33).loadEnableLiveBackgrounds());
        assertTrue(screen.findPreference("customColors").isVisible());
        // Takes the next intent the activity started for a result; the upgrade screen must be told
        // the request came from the configure screen.
        ShadowActivity.IntentForResult started = shadowOf(host[0]).getNextStartedActivityForResult();
        assertEquals("net.garvotec.android.worldclock.activities.UpgradeAppActivity",
                started.intent.getComponent().getClassName());
        assertEquals("configure_activity", started.intent.getStringExtra("UpgradeActivity.extras.SOURCE"));
    }
}
