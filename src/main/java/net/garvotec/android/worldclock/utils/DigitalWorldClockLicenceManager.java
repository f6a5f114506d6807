/*
 * Wraps the shared LicenseManager so that builds whose package name ends in one of two suffixes
 * count as full versions and accept any license key, while other builds run the base check.
 * getInstance sets that flag from the activity's package name before returning the manager.
 */
package net.garvotec.android.worldclock.utils;

import android.app.Activity;
import android.content.ContentResolver;

import net.garvotec.android.licence.LicenseManager;

/**
 * Manages licenses for this application. If the application is found in full version, license will always
 * be valid otherwise
 * normal checking will take place.
 *
 */
public class DigitalWorldClockLicenceManager extends LicenseManager {

	private static final String SEED = "YOUR_LICENSE_SEED";
	
	private boolean fullVersion;

	private DigitalWorldClockLicenceManager(ContentResolver contentResolver) {
		super(SEED, contentResolver);
	}

	/**
	 * Creates a new manager on each call rather than reusing one, and derives the full-version
	 * flag from the package name every time.
	 */
	public static DigitalWorldClockLicenceManager getInstance(Activity activity) {
		DigitalWorldClockLicenceManager licenseManager = new DigitalWorldClockLicenceManager(activity.getContentResolver());
		String packageName = activity.getPackageName();
		licenseManager.setFullVersion(packageName.endsWith(".amazon") || packageName.endsWith(".pro"));
		return licenseManager;
	}

	@Override
	public boolean isLicenseKeyValid(String licenseKey) {
		// Full versions skip the base check entirely.
		return isFullVersion() ? true : super.isLicenseKeyValid(licenseKey);
	}

	public void setFullVersion(boolean fullVersion) {
		this.fullVersion = fullVersion;
	}

	public boolean isFullVersion() {
		return fullVersion;
	}
	
	public static String getDeviceId(ContentResolver contentResolver) {
		return LicenseManager.getDeviceId(contentResolver);
	}
	
}
