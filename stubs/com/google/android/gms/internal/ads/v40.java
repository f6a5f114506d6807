// Bare declaration of a renamed Google Mobile Ads internal (not served) that an unreached role of the merged settings2/AdsComponent.kt
// names (zza_6); only the members that role touches.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;

public class v40 {
    public Object g;

    public static native v40 a(Context context, i0_2 size, String url, boolean first, boolean second, ze_2 source,
            Object third, VersionInfoParcel versionInfo, Object fourth, zza adsInternal, xi_2 tracker, Object fifth,
            Object sixth, qo0 seventh, ux0 eighth, fk0 ninth);

    public native v40 o();
}
