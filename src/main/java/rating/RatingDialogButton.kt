package rating

/**
 * The rating dialog's buttons besides Send.
 */
enum class RatingDialogButton {
    NEVER,
    CLOSE,
}
