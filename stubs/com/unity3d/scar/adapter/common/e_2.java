// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// The SCAR adapter interface that GmaScarAdapter implements.
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.BiddingSignalsHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;
import com.unity3d.services.banners.BannerView;

import java.util.List;

import scarmodel.AdRequestInfo;
import scarmodel.AdType;

public interface e_2 {
    void a(Activity activity, String adUnitId, String placementId);

    void b(Context context, boolean bannerSupported, BiddingSignalsHandler handler);

    void c(Context context, List formats, BiddingSignalsHandler handler);

    void d(Context context, AdRequestInfo request, ScarInterstitialAdHandler handler);

    void e(Context context, String bidToken, AdType adFormat, SignalsHandler handler);

    void f(Context context, AdRequestInfo request, ScarRewardedAdHandler handler);

    void g(Context context, BannerView bannerView, AdRequestInfo adRequest, int width, int height, ScarBannerAdHandler scarBannerAdHandler);
}
