/*
 * Binds a rewarded ad to its handler and builds its callbacks once per instance.
 * ScarFullscreenAd.load reads loadListener and show reads showListener whenever adType is not 0.
 * errorListener is a further full-screen callback.
 */
package talnenor;

import androidx.core.graphics.g_2;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarbase.FullScreenCallback;
import scarbase.RewardedLoadCallback;
import scarbase.ScarAdListener;

public final class ScarRewardedAd extends ScarAdListener {
    public final ScarRewardedAdHandler handler;

    public final ScarFullscreenAd ad;

    public final RewardedLoadCallback loadListener = new RewardedLoadCallback(this, 1);

    public final g_2 showListener = new g_2(this, 22);

    public final FullScreenCallback errorListener = new FullScreenCallback(this, 3);

    public ScarRewardedAd(ScarRewardedAdHandler ScarRewardedAdHandler, ScarFullscreenAd ScarFullscreenAd) {
        this.handler = ScarRewardedAdHandler;
        this.ad = ScarFullscreenAd;
    }
}
