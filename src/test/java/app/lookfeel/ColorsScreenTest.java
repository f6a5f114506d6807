package app.lookfeel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.garvotec.android.commons.preferences.ColorPreference;
import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.activities.ConfigureActivity;
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x1;
import net.garvotec.android.worldclock.constants.PresetTheme;
import settings.WorldClockPrefs;

/** The digital widget's "Themes and colours" screen, reached from the configure screen's root. */
@RunWith(RobolectricTestRunner.class)
public class ColorsScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ColorsScreen open(int widgetId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, ConfigureActivity_2x1.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ConfigureActivity activity = Robolectric.buildActivity(ConfigureActivity_2x1.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((LookAndFeelScreen) shown(activity)).findPreference("themesAndColors").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ColorsScreen) shown(activity);
    }

    private static Fragment shown(ConfigureActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    @Test
    public void listsThePresetsAndTheColourRows() {
        ColorsScreen screen = open(21);

        ListPreference presets = screen.findPreference("customColors_DIGITAL_PRESET_THEMES_LIST");
        assertArrayEquals(app.getResources().getStringArray(R.array.presetThemesNamesReduced), presets.getEntries());
        for (String category : new String[] {"customColors", "dayTimeColors", "nighTimeColors"}) {
            for (String row : new String[] {"TEXT_COLOR", "BACKGROUND_COLOR", "TIME_ZONE_TEXT_COLOR", "DATE_TEXT_COLOR", "SHADOW_TEXT_COLOR"}) {
                assertTrue(category + "_" + row, screen.findPreference(category + "_" + row) instanceof ColorPreference);
            }
            assertNotNull(screen.findPreference(category + "_WIDGET_BACKGROUND_IMAGE"));
        }
        WorldClockPrefs prefs = WorldClockPrefs.create(app, 21);
        assertEquals(prefs.loadColor("ct"), ((ColorPreference) screen.findPreference("customColors_TEXT_COLOR")).color);
        assertFalse(((CheckBoxPreference) screen.findPreference("useLiveBackgrounds")).isChecked());
        assertTrue(screen.findPreference("customColors").isVisible());
        assertNotNull(screen.findPreference("nightStartsAt"));
        assertNotNull(screen.findPreference("backgroundOpacity"));
    }

    @Test
    public void pickingAPresetThemeStoresItsColours() {
        ColorsScreen screen = open(22);
        ListPreference presets = screen.findPreference("customColors_DIGITAL_PRESET_THEMES_LIST");

        assertTrue(presets.callChangeListener("yellow_on_black"));

        WorldClockPrefs prefs = WorldClockPrefs.create(app, 22);
        assertEquals((int) PresetTheme.YELLOW_ON_BLACK.getDefaultBackgroundColor(), prefs.loadColor("cbkg"));
        assertEquals((int) PresetTheme.YELLOW_ON_BLACK.getDefaultTimeColor(), prefs.loadColor("ct"));
        // the colour rows show the stored colours again
        assertEquals((int) PresetTheme.YELLOW_ON_BLACK.getDefaultTimeColor(),
                ((ColorPreference) screen.findPreference("customColors_TEXT_COLOR")).color);
        assertEquals(app.getResources().getStringArray(R.array.presetThemesNamesReduced)[5], presets.getSummary());
    }

    @Test
    public void aBackgroundImageAndTheNightHoursAreStored() {
        ColorsScreen screen = open(23);

        ((ListPreference) screen.findPreference("dayTimeColors_WIDGET_BACKGROUND_IMAGE")).callChangeListener("black_flip_clock");
        ((ListPreference) screen.findPreference("nightStartsAt")).callChangeListener("21");

        WorldClockPrefs prefs = WorldClockPrefs.create(app, 23);
        assertEquals("black_flip_clock", prefs.loadDayTimeBackgroundImage());
        assertEquals("21", prefs.loadNightStartsAt());
    }
}
