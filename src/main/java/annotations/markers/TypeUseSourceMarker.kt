package annotations.markers

/**
 * Type use with source retention
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseSourceMarker
