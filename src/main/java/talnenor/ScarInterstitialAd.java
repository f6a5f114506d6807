/*
 * Binds an interstitial ad to its handler and builds two callbacks once per instance, each given
 * this object. The load callback is the one ScarFullscreenAd.load reads when adType is 0; the
 * other is a full-screen show callback.
 */
package talnenor;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scarbase.FullScreenCallback;
import scarbase.InterstitialLoadCallback;
import scarbase.ScarAdListener;

/**
 * Holds the load and show callbacks of an interstitial ad.
 */
public final class ScarInterstitialAd extends ScarAdListener {
    public final InterstitialLoadCallback loadListener = new InterstitialLoadCallback(this, 1);

    public final FullScreenCallback showListener = new FullScreenCallback(this, 2);

    public final ScarInterstitialAdHandler handler;

    public final ScarFullscreenAd ad;

    public ScarInterstitialAd(ScarInterstitialAdHandler interstitialAdHandler, ScarFullscreenAd scarFullscreenAd) {
        this.handler = interstitialAdHandler;
        this.ad = scarFullscreenAd;
    }
}
