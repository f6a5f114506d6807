/*
 * Serves interstitial and rewarded full-screen ads from one class, choosing the kind by adType: 0
 * means interstitial and any other value means rewarded. The same adType decides which listener
 * class load casts adListener to and which ad class show casts loadedAd to. Both objects must
 * therefore match the kind chosen at construction, or a ClassCastException follows.
 */
package talnenor;

import android.app.Activity;
import android.content.Context;

import androidx.core.graphics.g_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import scarapi.AdMetadata;
import scarapi.ShowableAd;
import scarbase.InterstitialLoadCallback;
import scarbase.RewardedLoadCallback;
import scarbase.ScarAdBase;
import scarquery.AdQueryData;
import stubs.CallStub;

public final class ScarFullscreenAd extends ScarAdBase implements ShowableAd {
    public final int adType;

    public ScarFullscreenAd(Context context, AdMetadata metadata, AdQueryData queryData, com.unity3d.scar.adapter.common.c_2 errorHandler, int i) {
        // The constructor's last argument becomes adType, while the superclass always receives 1.
        super(context, metadata, queryData, errorHandler, 1);
        adType = i;
    }

    @Override
    public final void show(Activity activity) {
        switch (adType) {
            case 0:
                Object interstitial = this.loadedAd;
                // A null loadedAd means nothing has been loaded. show then builds an error from
                // the metadata and passes it to errorHandler instead of showing anything.
                if (interstitial != null) {
                    InterstitialAd interstitialAd = (InterstitialAd) interstitial;
                    CallStub.invoke();
                    return;
                } else {
                    com.unity3d.scar.adapter.common.a_2 interstitialError = com.unity3d.scar.adapter.common.a_2.a(this.metadata);
                    this.errorHandler.handleError(interstitialError);
                    return;
                }
            default:
                Object rewarded = this.loadedAd;
                if (rewarded != null) {
                    RewardedAd rewardedAd = (RewardedAd) rewarded;
                    g_2 showListener = ((ScarRewardedAd) this.adListener).showListener;
                    CallStub.invoke();
                    return;
                } else {
                    com.unity3d.scar.adapter.common.a_2 rewardedError = com.unity3d.scar.adapter.common.a_2.a(this.metadata);
                    this.errorHandler.handleError(rewardedError);
                    return;
                }
        }
    }

    @Override
    public final void load(AdRequest adRequest) {
        switch (adType) {
            case 0:
                String adUnitId = this.metadata.adUnitId;
                // Interstitial loading reads the ad unit id, the context and the load callback
                // held by ScarInterstitialAd.
                InterstitialLoadCallback interstitialLoadListener = ((ScarInterstitialAd) this.adListener).loadListener;
                Context interstitialContext = this.context;
                CallStub.invoke();
                return;
            default:
                String rewardedAdUnitId = this.metadata.adUnitId;
                // Rewarded loading reads the same values, but takes its callback from
                // ScarRewardedAd.
                RewardedLoadCallback rewardedLoadListener = ((ScarRewardedAd) this.adListener).loadListener;
                Context rewardedContext = this.context;
                CallStub.invoke();
                return;
        }
    }
}
