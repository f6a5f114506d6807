/*
 * Loads a banner by placing the AdView in its container and configuring it from the stored size
 * and metadata. The container, adView, adWidth and adHeight fields must be set before load is
 * called. adListener must be a BannerAdListener, because its listener field becomes the AdView's
 * listener.
 */
package talnenor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import scarapi.AdMetadata;
import scarbase.ScarAdBase;
import stubs.CallStub;

public final class ScarBannerAd extends ScarAdBase {
    public RelativeLayout container;
    public int adWidth;
    public int adHeight;
    public AdView adView;

    @Override
    public final void load(AdRequest adRequest) {
        ViewGroup viewGroup = this.container;
        BaseAdView baseAdView = this.adView;
        // Without both a view and a container there is nothing to attach, so load returns without
        // doing anything.
        if (baseAdView == null || viewGroup == null) {
            return;
        }
        viewGroup.addView(baseAdView);
        baseAdView.setAdSize(new AdSize(this.adWidth, this.adHeight));
        baseAdView.setAdUnitId(this.metadata.adUnitId);
        baseAdView.setAdListener(((BannerAdListener) this.adListener).listener);
        CallStub.invoke();
    }

    public ScarBannerAd(Context context, AdMetadata metadata, Object obj, com.unity3d.scar.adapter.common.c_2 errorHandler, int i) {
        super(context, metadata, obj, errorHandler, i);
    }
}
