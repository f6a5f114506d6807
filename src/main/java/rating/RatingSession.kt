package rating

/**
 * Where a translation rating goes and who sends it: the rating server, the translation project, the
 * language rated, the client id of this installation and the app version.
 */
data class RatingSession(
    val server: String,
    val projectId: String,
    val langCode: String,
    val clientId: String,
    val appVersion: String,
)
