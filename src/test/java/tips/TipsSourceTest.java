/*
 * Checks the first tip from TipsSource against Robolectric's PowerManager. It shows while the
 * package is under battery optimisation, and stops showing once the package is exempt, with its
 * hide condition also false then.
 */
package tips;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tips bar of the main screen is shown while the app is under battery optimisation. */
@RunWith(RobolectricTestRunner.class)
public class TipsSourceTest {

    @Test
    public void batteryTipShowsOnlyUnderBatteryOptimisation() {
        Context context = RuntimeEnvironment.getApplication();
        // The test relies on the battery tip being at index 0 of the list.
        TipsSource.Tip tip = new TipsSource().tips().get(0);
        assertTrue(tip.getShowCondition().invoke(context));
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Marks this package as exempt from battery optimisation.
        shadowOf(pm).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        assertFalse(tip.getShowCondition().invoke(context));
        assertFalse(tip.getHideCondition().invoke(context));
    }
}
