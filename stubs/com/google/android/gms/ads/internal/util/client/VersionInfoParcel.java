// Bare declaration of a renamed Google Mobile Ads internal (not served) that an unreached role of the merged settings2/AdsComponent.kt
// names (zza_6); only the members that role touches.
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {
}
