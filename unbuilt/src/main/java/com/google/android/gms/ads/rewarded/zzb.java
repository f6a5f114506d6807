/*
 * Runs one rewarded-ad load for an AdManagerAdRequest: run builds a wz from the context and ad
 * unit id, then passes the request's zza() result and the callback to its a method.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.internal.ads.fy;
import com.google.android.gms.internal.ads.wz;

final class zzb implements Runnable {
    public final Context a;
    public final AdManagerAdRequest c;
    public final String b;
    public final RewardedAdLoadCallback d;

    public zzb(Context context, String adUnitId, AdManagerAdRequest request, RewardedAdLoadCallback callback) {
        this.a = context;
        this.b = adUnitId;
        this.c = request;
        this.d = callback;
    }

    @Override
    public final void run() {
        RewardedAdLoadCallback callback = this.d;
        // Holding the request as an AdRequest means zza comes from that type, as it does in the
        // plain-request loader.
        AdRequest request = this.c;
        Context context = this.a;
        String adUnitId = this.b;

        try {
            (new wz(context, adUnitId)).a(request.zza(), callback);
        } catch (IllegalStateException e) {
            // An IllegalStateException is reported through fy under this tag instead of
            // propagating, and the callback is not called here.
            fy.a(context).b("RewardedAd.loadAdManager", e);
        }

    }
}
