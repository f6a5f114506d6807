/*
 * Ties a banner ad to its handler and keeps the listener object that ScarBannerAd.load installs on
 * the AdView. That object is built once per instance from this listener.
 */
package talnenor;

import com.google.android.gms.internal.ads.hm0;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import scarbase.ScarAdListener;

/**
 * Listener with which to make callbacks related to an AdView.
 */
public final class BannerAdListener extends ScarAdListener {
    public final ScarBannerAdHandler handler;

    public final ScarBannerAd ad;

    public final hm0 listener = new hm0(this, 2);

    public BannerAdListener(ScarBannerAdHandler handler, ScarBannerAd ad) {
        super();
        this.handler = handler;
        this.ad = ad;
    }
}
