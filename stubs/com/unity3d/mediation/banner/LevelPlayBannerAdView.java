// Stand-in for Unity LevelPlay mediation (com.unity3d.mediation, the ironSource SDK), which is not served here:
// initialising succeeds at once and every banner load reports a failure (no fill). Only the members the
// app calls are declared.
// LevelPlayBannerAdView: a banner view that stays empty; loadAd reports "no fill" to its listener.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdSize;

public final class LevelPlayBannerAdView extends FrameLayout {
    private LevelPlayBannerAdViewListener listener;

    public LevelPlayBannerAdView(Context context, String adUnitId, Config config) { super(context); }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LevelPlayBannerAdViewListener l = listener;
            if (l != null) l.onAdLoadFailed(new LevelPlayAdError("No fill (LevelPlay stand-in)"));
        });
    }

    public void pauseAutoRefresh() {}

    public void resumeAutoRefresh() {}

    public void destroy() { listener = null; }

    public static final class Config {
        private Config() {}

        public static final class Builder {
            public Builder setAdSize(LevelPlayAdSize adSize) { return this; }

            public Config build() { return new Config(); }
        }
    }
}
