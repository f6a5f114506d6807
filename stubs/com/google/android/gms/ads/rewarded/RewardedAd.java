// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here. Ads load
// nothing: every load reports "no fill" to its listener and ad views stay empty. Only the members the app
// calls are declared.
// RewardedAd: a loaded rewarded ad (none loads here).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
