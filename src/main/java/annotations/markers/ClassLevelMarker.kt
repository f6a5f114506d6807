package annotations.markers

/**
 * Target class level
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ClassLevelMarker
