// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here. Ads load
// nothing: every load reports "no fill" to its listener and ad views stay empty. Only the members the app
// calls are declared.
// NativeAd: the fields a native ad would fill in; none is ever loaded here.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
