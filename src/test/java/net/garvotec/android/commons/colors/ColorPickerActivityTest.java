/*
 * Starts the colour picker with the same extras the configure screen uses: the colour, the tab,
 * recent colours off, transparency on and a tag that comes back in the result. The tests check how
 * 0xff336699 appears on the RGB tab, a colour typed as hex, one seek-bar step, and cancel. The
 * last test feeds the picker's OK result into ConfigureResultCallback for widget 41 and checks
 * that the colour is stored both in WorldClockPrefs and in the ColorPreference named by the tag.
 */
package net.garvotec.android.commons.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigureResultCallback;
import app.lookfeel.LookAndFeelScreen;
import net.garvotec.android.commons.colors.views.EnhancedSeekBarView;
import net.garvotec.android.commons.preferences.ColorPreference;
import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.activities.ConfigureActivity;
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x1;
import settings.WorldClockPrefs;

/** The colour picker, started with the extras the configure screen gives it. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest {

    /**
     * A field initialiser runs for each test instance, so each test reads the application of its
     * own Robolectric environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every test passes 0xff336699 with a tab name of rgb, hex or palette, and all other extras
     * stay fixed.
     */
    private ColorPickerActivity pick(int color, String tab) {
        Intent intent = new Intent(app, ColorPickerActivity.class)
                .putExtra("selected.color", color)
                .putExtra("allow.recent.colors", false)
                .putExtra("selected.tab", tab)
                .putExtra("allow.transparency", true)
                .putExtra("extra.tag", "customColors_TEXT_COLOR");
        return Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGivenColourOnTheGivenTab() {
        // 0xff336699 splits into alpha 0xff, red 0x33, green 0x66 and blue 0x99, and the red and
        // blue bars are expected to show those values.
        ColorPickerActivity activity = pick(0xff336699, "rgb");

        assertEquals(0x33, ((EnhancedSeekBarView) activity.findViewById(R.id.seekBarRed)).getProgress());
        assertEquals(0x99, ((EnhancedSeekBarView) activity.findViewById(R.id.seekBarBlue)).getProgress());
        // The preview text is the full ARGB value in upper-case hex with a leading #.
        assertEquals("#FF336699", ((TextView) activity.findViewById(R.id.colorPreview)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mode_panel_rgb).getVisibility());
        // The HSV panel is INVISIBLE, not GONE, so it is hidden while still taking up space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mode_panel_hsv).getVisibility());
    }

    @Test
    public void returnsTheColourTypedAsCode() {
        ColorPickerActivity activity = pick(0xff336699, "hex");

        ((TextView) activity.findViewById(R.id.hexValue)).setText("#FF00C853");
        activity.findViewById(R.id.hexValueUpdateButton).performClick();
        activity.findViewById(R.id.buttonOk).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The default of 0 makes a missing extra fail the check instead of passing by accident.
        assertEquals(0xff00c853, result.getIntExtra("extra.result", 0));
        // The tag given in the starting intent comes back unchanged, so the caller can tell which
        // preference the colour is for.
        assertEquals("customColors_TEXT_COLOR", result.getSerializableExtra("extra.tag"));
    }

    @Test
    public void aSeekBarStepChangesTheColour() {
        ColorPickerActivity activity = pick(0xff336699, "rgb");
        View red = activity.findViewById(R.id.seekBarRed);

        // One press of plus raises red by one, from 0x33 to 0x34, which turns 0xff336699 into
        // 0xff346699.
        red.findViewById(R.id.seekBarButtonPlus).performClick();

        assertEquals(0xff346699, activity.colorPickerView.getColor());
    }

    @Test
    public void cancelReturnsNothing() {
        ColorPickerActivity activity = pick(0xff336699, "palette");
        activity.findViewById(R.id.buttonCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void thePickedColourIsStoredForTheWidget() {
        // OK is pressed without any edit, so the result is the starting colour 0xff336699.
        ColorPickerActivity picker = pick(0xff336699, "palette");
        picker.findViewById(R.id.buttonOk).performClick();
        Intent result = shadowOf(picker).getResultIntent();

        // The configure activity is started for widget id 41, the same id used to read back the
        // stored colour.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, ConfigureActivity_2x1.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 41);
        ConfigureActivity configure = Robolectric.buildActivity(ConfigureActivity_2x1.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((LookAndFeelScreen) configure.getSupportFragmentManager().findFragmentById(R.id.fragment_frame))
                .findPreference("themesAndColors").performClick();
        // Clicking the themes item and idling moves the configure screen on before the result is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();

        // The result is handed straight to ConfigureResultCallback instead of through an
        // activity-result launcher, so the test controls exactly which intent it gets.
        new ConfigureResultCallback(configure, 0).onActivityResult(new ActivityResult(Activity.RESULT_OK, result));

        // The colour must be saved under key ct in widget 41's preferences.
        assertEquals(0xff336699, WorldClockPrefs.create(app, 41).loadColor("ct"));
        // The fragment frame is read again after the callback, and the preference named by the
        // returned tag must now hold the picked colour.
        androidx.preference.PreferenceFragmentCompat screen = (androidx.preference.PreferenceFragmentCompat)
                configure.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        assertEquals(0xff336699, ((ColorPreference) screen.findPreference("customColors_TEXT_COLOR")).color);
    }
}
