/*
 * Runtime-retained annotation, readable through reflection while the program runs.
 */
package app.annotations

@Retention(AnnotationRetention.RUNTIME)
@w9.h0_2
annotation class RuntimeMarker
