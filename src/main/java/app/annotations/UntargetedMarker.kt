/*
 * Source-retained marker whose target list names no element kinds at all.
 */
package app.annotations

@Retention(AnnotationRetention.SOURCE)
@Target
annotation class UntargetedMarker
