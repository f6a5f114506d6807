// Stand-in for the ironSource ad-quality SDK (com.ironsource.adqualitysdk.sdk), which is not served here:
// initialising does nothing. Only the members the app calls are declared.
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

public final class IronSourceAdQuality {
    private static final IronSourceAdQuality instance = new IronSourceAdQuality();

    private IronSourceAdQuality() {}

    public static IronSourceAdQuality getInstance() { return instance; }

    public void initialize(Context context, String appKey) {}
}
