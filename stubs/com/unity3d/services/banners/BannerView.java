// Bare declaration of a renamed Unity Ads SDK (not served) internal that an unreached case (16-19) of the merged
// androidx/activity/DeferredTaskRunnable.kt and the first-commit ads/scar/GmaScarAdapter.java (a banner's container) name; only the
// members those touch. As in the SDK, the banner view is a RelativeLayout.
package com.unity3d.services.banners;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    public BannerView(Context context) {
        super(context);
    }

    public static void a(BannerView target) {}
}
