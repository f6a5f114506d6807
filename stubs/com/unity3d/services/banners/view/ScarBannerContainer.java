// Bare declaration of a renamed Unity Ads SDK (not served) internal that an unreached case (16-19) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer target) {}
}
