// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here. Ads load
// nothing: every load reports "no fill" to its listener and ad views stay empty. Only the members the app
// calls are declared.
// AdListener: told of a load's outcome (here always onAdFailedToLoad with "no fill").
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdLoaded() {}
}
