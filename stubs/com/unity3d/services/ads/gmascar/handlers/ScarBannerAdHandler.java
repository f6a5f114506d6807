// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java and talnenor/*.java name; only the members they touch.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler {
}
