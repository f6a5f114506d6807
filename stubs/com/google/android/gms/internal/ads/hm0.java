// Bare declaration of a renamed Google Mobile Ads internal (the banner's ad listener) that the first-commit talnenor/BannerAdListener.java names; only the members it touches.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class hm0 extends AdListener {
    public hm0(Object listener, int kind) {}
}
