package app.common

/**
 * Holds the key the app's protected values are keyed with; set by the Application at start.
 */
object ViewVisibility {
    @JvmStatic
    var key: String = ""
}
