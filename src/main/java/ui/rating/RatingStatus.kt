package ui.rating

/**
 * Stages of the translation rating: the rating dialog, the upload running, keeping the screen alive
 * meanwhile, and the upload's outcome.
 */
enum class RatingStatus {
    DIALOG,
    SUBMITTING,
    KEEP_ALIVE,
    SUCCESS,
    ERROR,
}
