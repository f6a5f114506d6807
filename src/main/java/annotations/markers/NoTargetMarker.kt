package annotations.markers

/**
 * No annotation target specified
 */
@Retention(AnnotationRetention.SOURCE)
@Target()
annotation class NoTargetMarker
