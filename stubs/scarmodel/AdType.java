// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
package scarmodel;

public enum AdType {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
