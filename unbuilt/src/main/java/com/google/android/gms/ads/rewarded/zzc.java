/*
 * Runs one rewarded-ad load for a plain AdRequest, building a wz from the context and ad unit id
 * and passing the request's zza() result and the callback to it.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.fy;
import com.google.android.gms.internal.ads.wz;

final class zzc implements Runnable {
    public final Context a;
    public final AdRequest c;
    public final String b;
    public final RewardedAdLoadCallback d;

    public zzc(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        this.a = context;
        this.b = adUnitId;
        this.c = request;
        this.d = callback;
    }

    @Override
    public final void run() {
        RewardedAdLoadCallback callback = this.d;
        AdRequest request = this.c;
        Context context = this.a;
        String adUnitId = this.b;

        try {
            (new wz(context, adUnitId)).a(request.zza(), callback);
        } catch (IllegalStateException e) {
            // An IllegalStateException is reported under this tag rather than thrown, and the
            // callback receives nothing from this path.
            fy.a(context).b("RewardedAd.load", e);
        }

    }
}
