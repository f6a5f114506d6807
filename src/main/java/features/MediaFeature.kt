package features

/**
 * Whether native ads may show their media content (image or video) in the media view. Without it
 * a native ad shows only its main image, or else its icon.
 */
object MediaFeature {
    fun isEnabled(): Boolean = true
}
