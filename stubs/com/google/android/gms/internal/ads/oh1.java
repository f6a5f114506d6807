// Bare declaration of a renamed Google Mobile Ads internal (not served) that an unreached role of the merged settings2/AdsComponent.kt
// names (its supertype, zza_6); only the members that role touches.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface oh1 {
    ListenableFuture<?> zza_6();
}
