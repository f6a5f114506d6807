// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here. Ads load
// nothing: every load reports "no fill" to its listener and ad views stay empty. Only the members the app
// calls are declared.
// InterstitialAd: a loaded interstitial ad (none loads here).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
