// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// The ad config, which the talnenor ads take as their query data.
package gmaconfig;

public class AdsConfig extends scarquery.AdQueryData {
}
