package annotations

/** Marks a class that is read from or written to JSON, so its fields keep their names. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class JsonModel
