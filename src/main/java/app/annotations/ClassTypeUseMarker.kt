/*
 * Marks type usages; kept in class files but invisible to reflection.
 */
package app.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class ClassTypeUseMarker
