// Stand-in for the ironSource SDK's native ad (com.ironsource.mediationsdk.ads.nativead), which is not
// served here. A branch of app/task/DispatchRunnable.kt that no job reaches calls its (obfuscated) static
// member e, and case 23 of the merged androidx/activity/DeferredTaskRunnable.kt its member c; here they do nothing.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class LevelPlayNativeAd {
    private LevelPlayNativeAd() {}

    public static void e(LevelPlayNativeAd ad, IronSourceError error) {}

    public static void c(LevelPlayNativeAd ad) {}
}
