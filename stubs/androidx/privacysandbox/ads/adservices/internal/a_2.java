// Stand-in for the privacy-sandbox ad-services library internals (not served here) that the first
// commit's measurement/MeasurementFutures.kt and MeasurementManagerLoader.kt name; the merged
// solnevik/billing/BillingTask.kt (its default kind) reaches them, and no app code builds that kind.
// The ad-services version check (a_2.a.a()); no ad-services extension is here, so the version is 0.
package androidx.privacysandbox.ads.adservices.internal;

public final class a_2 {
    public static final a_2 a = new a_2();

    public int a() {
        return 0;
    }
}
