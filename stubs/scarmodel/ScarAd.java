// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// A loaded ad kept by placement (talnenor.ScarFullscreenAd through scarapi.ShowableAd, appopen.AppOpenAdHolder).
package scarmodel;

public interface ScarAd {
}
