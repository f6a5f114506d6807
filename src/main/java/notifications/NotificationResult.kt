package notifications

/** Why a notification was not posted. */
enum class NotificationResult {
    SUPPRESSED,
    PERMISSION_NOT_GRANTED
}
