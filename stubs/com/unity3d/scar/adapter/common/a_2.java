// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java and talnenor/ScarFullscreenAd.java name; only the members they touch.
// The ad error handed to the error handler.
package com.unity3d.scar.adapter.common;

public class a_2 {
    public a_2(b_2 type, String message, Object[] arguments) {}

    /** The error of an ad shown before it has loaded. */
    public static native a_2 a(scarapi.AdMetadata metadata);
}
