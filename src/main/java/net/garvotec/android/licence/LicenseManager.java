package net.garvotec.android.licence;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * This class will provide a basic license check through simple checking
 * the android id (Settings.Secure.ANDROID_ID) of the user with the supplied
 * license number.
 */
public class LicenseManager {

    private String seed = null;

    private ContentResolver contentResolver;

    public LicenseManager(final String seed, final ContentResolver contentResolver) {
        this.seed = seed;
        this.contentResolver = contentResolver;
    }

    public String getDeviceId() {
        return getDeviceId(contentResolver);
    }

    public String getLicenseKey(final String androidId) {
        String licenseKey = StringRoller.makeHash(seed, androidId);
        return licenseKey;
    }
    
    public boolean isLicenseKeyValid(final String licenseKey) {
        boolean isValid = false;
        
        if (licenseKey != null && licenseKey.trim().length() != 0) {
            String lk = getLicenseKey(getDeviceId());
            isValid = lk.equalsIgnoreCase(licenseKey.trim());
        }
        
        return isValid;
    }

    protected static String getDeviceId(final ContentResolver contentResolver) {
        final String androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            // fixed fallback id when the system provides none
            return "ffff2fea92cd8291";
        }
        return androidId;
    }
}
