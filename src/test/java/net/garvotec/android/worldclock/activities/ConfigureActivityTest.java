/*
 * Drives the widget configure screens, the 1x1, 2x1 and 2x2 subclasses of ConfigureActivity,
 * through an ACTION_APPWIDGET_CONFIGURE intent carrying a widget id. The tests check what lands in
 * the per-widget WorldClockPrefs and in the shared preferences file. start builds, sets up and
 * idles an activity. shown reads whichever fragment currently fills fragment_frame, which moves
 * from LookAndFeelScreen to AppearanceScreen and back. Widget updates are observed through the
 * shadow AppWidgetManager, and the upgrade screen through the activity the shadow recorded as
 * started for a result.
 */
package net.garvotec.android.worldclock.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.lookfeel.AppearanceScreen;
import app.lookfeel.LookAndFeelScreen;
import net.garvotec.android.commons.preferences.ColorPreference;
import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.widgets.WorldClockWidget;
import proxy2.ClockPresets;
import settings.WorldClockPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigureActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends ConfigureActivity> ActivityController<T> start(Class<T> type, int widgetId) {
        // The action and EXTRA_APPWIDGET_ID match what a widget host sends when it asks for
        // configuration.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, type)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling runs fragment commits and other work posted during setup, so the first screen and
        // the preview exist when a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Fragment shown(ConfigureActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    @Test
    public void widgetConfigureIntentShowsPreviewAndStoresDefaults() {
        ConfigureActivity activity = start(ConfigureActivity_2x2.class, 7).get();

        ImageView preview = activity.findViewById(R.id.previewDay);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);
        // A positive bitmap width shows the preview was rendered into a real bitmap.
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() > 0);
        WorldClockPrefs prefs = WorldClockPrefs.create(app, 7);
        // Merely opening the screen stores Configured and the renderer of the subclass,
        // RENDERER_2x2 for ConfigureActivity_2x2, without any confirm.
        assertTrue(prefs.getBoolean("Configured", false));
        assertEquals("RENDERER_2x2", prefs.getString("rendererType", null));
        assertTrue(shown(activity) instanceof LookAndFeelScreen);
        assertNotNull(((LookAndFeelScreen) shown(activity)).findPreference("customTimezone"));
        // The result intent with the widget id is set during setup, before any confirm tap.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(7, result.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void adsAreSetUpOnceThePurchasesAreKnown() {
        ConfigureActivity activity = start(ConfigureActivity_1x1.class, 9).get();
        // isReady right after start shows the purchase query finished within setup and its idle,
        // which is what ads wait for.
        assertTrue(activity.inAppPurchasesInfoViewModel.isReady());
        assertFalse(activity.getFirstRun().get());
        assertEquals(activity.findViewById(R.id.ad_container), activity.getAdContainer());
    }

    @Test
    public void digitalWidgetGetsItsDefaultColoursStoredOnce() {
        start(ConfigureActivity_2x1.class, 8);
        // Colours are stored in the shared file under "Color." plus colour name plus widget id;
        // for colour ct on widget 8 the key is Color.ct8.
        android.content.SharedPreferences stored = app.getSharedPreferences("net.garvotec.android.worldclock", 0);
        assertEquals(0xd0000000, stored.getInt("Color.color.text.shadow8", 0));
        assertEquals(WorldClockPrefs.create(app, 8).loadColor("ct"), stored.getInt("Color.ct8", 0));
        assertTrue(stored.contains("Color.cbkg8"));
        WorldClockPrefs prefs = WorldClockPrefs.create(app, 8);

        // Defaults are written once: a second start for widget 8 leaves this saved colour
        // untouched.
        prefs.saveColor(0xff112233, "ct");
        start(ConfigureActivity_2x1.class, 8);
        assertEquals(0xff112233, WorldClockPrefs.create(app, 8).loadColor("ct"));
    }

    @Test
    public void analogWidgetKeepsItsColoursUnset() {
        start(ConfigureActivity_2x2.class, 9);
        android.content.SharedPreferences stored = app.getSharedPreferences("net.garvotec.android.worldclock", 0);
        // The analog 2x2 screen still marks widget 9 configured under Configured9, but unlike the
        // digital 2x1 it writes no Color.ct9.
        assertTrue(stored.getBoolean("Configured9", false));
        assertFalse(stored.contains("Color.ct9"));
    }

    @Test
    public void appearanceChangeIsStoredAndTheWidgetUpdatesOnPause() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Binding id 11 gives the shadow manager a widget to receive updates; getViewFor stays
        // null until the provider pushes views.
        shadowOf(manager).bindAppWidgetId(11, new ComponentName(app, WorldClockWidget.class));
        ActivityController<ConfigureActivity_2x1> controller = start(ConfigureActivity_2x1.class, 11);
        ConfigureActivity activity = controller.get();
        // No views are applied while the screen is opening; the update waits for onPause.
        assertNull(shadowOf(manager).getViewFor(11));

        ((LookAndFeelScreen) shown(activity)).findPreference("appearance").performClick();
        // The click replaces the fragment in fragment_frame, and the idle commits that
        // transaction.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof AppearanceScreen);
        CheckBoxPreference use24 = ((AppearanceScreen) shown(activity)).findPreference("x24hoursFormat");
        assertFalse(use24.isChecked());
        use24.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(use24.isChecked());
        // The checkbox writes straight into the prefs of widget 11, with no confirm or pause
        // needed.
        assertTrue(WorldClockPrefs.create(app, 11).use24HoursFormat());
        // Pausing the activity is what pushes the new look to the widget, so views for id 11 exist
        // only after it.
        controller.pause();
        assertNotNull(shadowOf(manager).getViewFor(11));

        // Back pops the appearance screen and returns to LookAndFeelScreen rather than closing the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LookAndFeelScreen);
    }

    @Test
    public void analogAppearanceOffersTheAnalogOptionsOnly() {
        ConfigureActivity activity = start(ConfigureActivity_1x1.class, 12).get();
        ((LookAndFeelScreen) shown(activity)).findPreference("appearance").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppearanceScreen screen = (AppearanceScreen) shown(activity);
        assertNotNull(screen.findPreference("displayAmPm"));
        // The 1x1 screen offers displayAmPm but no 24-hour option, and ticking displayAmPm is read
        // back for widget 12 through loadAnalogDisplayAmPm.
        assertNull(screen.findPreference("x24hoursFormat"));

        ((CheckBoxPreference) screen.findPreference("displayAmPm")).performClick();
        assertTrue(WorldClockPrefs.create(app, 12).loadAnalogDisplayAmPm());
    }

    @Test
    public void colourPickerWithoutTheCustomizationPackOpensTheUpgradeScreen() {
        ConfigureActivity activity = start(ConfigureActivity_2x2.class, 13).get();
        // A bare ColorPreference carrying only a key is enough for openColorPicker; it needs no
        // row on screen.
        ColorPreference preference = new ColorPreference(activity, null);
        preference.setKey("analogDialColor");

        // Without the customization pack no picker opens; an UpgradeAppActivity is started for a
        // result instead, carrying the configure_activity source extra.
        activity.openColorPicker(preference);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(954, started.requestCode);
        assertEquals("net.garvotec.android.worldclock.activities.UpgradeAppActivity",
                started.intent.getComponent().getClassName());
        assertEquals("configure_activity", started.intent.getStringExtra("UpgradeActivity.extras.SOURCE"));
    }

    @Test
    public void confirmKeepsTheWidget() {
        ConfigureActivity activity = start(ConfigureActivity_2x2.class, 14).get();
        activity.findViewById(R.id.confirmFab).performClick();
        assertTrue(activity.isFinishing());
        // The activity finishes with id 14 in its result intent.
        assertEquals(14, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void listLabelsComeFromTheParallelArrays() {
        // labelFor finds the key in backgroundKeys and returns the entry at the same index of
        // backgroundNames; white_flip_clock sits at index 1, so the label is backgroundNames[1]. A
        // key missing from the array comes back unchanged.
        assertEquals(app.getResources().getStringArray(R.array.backgroundNames)[1],
                ClockPresets.labelFor(app, R.array.backgroundNames, R.array.backgroundKeys, "white_flip_clock"));
        assertEquals("unknown", ClockPresets.labelFor(app, R.array.backgroundNames, R.array.backgroundKeys, "unknown"));
    }
}
