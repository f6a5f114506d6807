// Bare declaration of a renamed Unity Ads SDK (not served) internal that an unreached case (16-19) of the merged
// androidx/activity/e_2.kt names; only the members that branch touches.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView target) {}
}
