// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
package text;

public class Strings {
    public static native String concat(String first, String second, String third);
}
