// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here. Ads load
// nothing: every load reports "no fill" to its listener and ad views stay empty. Only the members the app
// calls are declared.
// NativeAdOptions: native ad options; nothing to set here.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {}

    public static final class Builder {
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
