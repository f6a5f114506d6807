package markers

/**
 * Marks a screen class of the app's libraries.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ActivityMarker
