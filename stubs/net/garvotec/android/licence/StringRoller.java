package net.garvotec.android.licence;

/**
 * Stand-in, written by this project: the key derivation that LicenseManager calls. The key
 * algorithm is not part of this code base, so no device has a key: the derived key is empty and
 * LicenseManager refuses every key entered.
 */
final class StringRoller {

    private StringRoller() {
    }

    static String makeHash(final String seed, final String androidId) {
        return "";
    }
}
