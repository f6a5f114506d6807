// Stand-in for the privacy-sandbox ad-services library internals (not served here) that the first
// commit's measurement/MeasurementFutures.kt and MeasurementManagerLoader.kt name; the merged
// solnevik/billing/BillingTask.kt (its default kind) reaches them, and no app code builds that kind.
// The opt-in markers of experimental ad-services features.
package features

object ExperimentalFeatures {
    annotation class SourceRegistrationOptIn
}
