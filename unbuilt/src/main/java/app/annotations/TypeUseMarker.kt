/*
 * Source-only type-usage marker that itself carries the runtime-visible RuntimeMarker.
 */
package app.annotations

@RuntimeMarker
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseMarker
