/*
 * Opens the background-work tips screen and checks that it holds a TipsFragment, that the
 * battery-optimization tip is visible, and that its button starts the system's
 * battery-optimization settings. AppStartForTests.init runs on the Robolectric application before
 * the activity is built.
 */
package net.garvotec.android.commons.backgroundservicesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tips.TipsFragment;

/** Background-work tips screen: shows the tips and leads to the battery settings. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTipsActivityTest {

    @Before
    public void appStart() {
        AppStartForTests.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tipsScreenShowsTheBatteryTip() {
        BackgroundWorkTipsActivity activity = Robolectric.buildActivity(BackgroundWorkTipsActivity.class).setup().get();
        // Idling runs the pending fragment transaction, so the TipsFragment and its views exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by a tag equal to TipsFragment's canonical class name, so the
        // activity must add it under that tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TipsFragment.class.getCanonicalName()));
        View battery = activity.findViewById(R.id.tipsBatteryOptimization);
        assertEquals(View.VISIBLE, battery.getVisibility());
        activity.findViewById(R.id.tipsBtnBatteryOptimization).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the action is checked, so extras or data on the intent do not affect the result.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started.getAction());
    }
}
