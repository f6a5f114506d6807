package net.garvotec.android.worldclock.utils.deprecated;

import android.content.pm.PackageManager;

import net.garvotec.android.worldclock.utils.FlurrySupport;

public class HelixLauncherDetector {
	/**
	 * Checks whether user uses HelixLauncher2. If so then sends info to flurry.
	 *
	 * @param pm
	 *            package manager used to retrieve packages
	 */
	public static void checkHelixLauncher(PackageManager pm) {

		//check for helix launcher
		final String helixPackage = "com.helixproject.launcher2";
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed, so
			// the Flurry log call runs only if it is present; the returned info is ignored.
			pm.getPackageInfo(helixPackage, PackageManager.GET_ACTIVITIES);
			FlurrySupport.logHelixLauncher2();
		} catch (PackageManager.NameNotFoundException e) {
			//no HelixLauncher installed
		}

	}
}
