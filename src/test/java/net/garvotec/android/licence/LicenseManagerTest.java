/*
 * Builds a LicenseManager from a seed string and the app's ContentResolver, then checks that
 * isLicenseKeyValid returns false for null, a blank string, a hex-looking key and the manager's
 * own device id.
 */
package net.garvotec.android.licence;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licence check stays in force: with no key algorithm, every key is refused. */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    @Test
    public void refusesEveryKey() {
        LicenseManager manager = new LicenseManager("YOUR_LICENSE_SEED", RuntimeEnvironment.getApplication().getContentResolver());
        assertFalse(manager.isLicenseKeyValid(null));
        assertFalse(manager.isLicenseKeyValid("   "));
        assertFalse(manager.isLicenseKeyValid("ff2a766d3f24c0db"));
        // Even the id the manager reports for this device is refused.
        assertFalse(manager.isLicenseKeyValid(manager.getDeviceId()));
    }
}
