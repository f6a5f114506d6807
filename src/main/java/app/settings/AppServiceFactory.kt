package app.settings

import app.logging.ErrorLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Factories of the app's own services; [kind] selects the product. 0: the [ErrorLogger] over
 * Crashlytics.
 */
class AppServiceFactory(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ErrorLogger(FirebaseCrashlytics.getInstance())
            else -> throw IllegalArgumentException("Unknown factory $kind")
        }
    }
}
