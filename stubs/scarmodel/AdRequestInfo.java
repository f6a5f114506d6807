// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// The adapter's name of the ad metadata (scarapi.AdMetadata) that the talnenor ads take.
package scarmodel;

public class AdRequestInfo extends scarapi.AdMetadata {
}
