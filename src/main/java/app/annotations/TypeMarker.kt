/*
 * Class marker stored in compiled output but not readable through reflection.
 */
package app.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class TypeMarker
