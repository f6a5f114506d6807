package errors

import app.utils.AndroidLogger
import com.google.android.gms.tasks.OnFailureListener

/**
 * Logs a failed task; [kind] selects the message. 4: the in-app update check.
 */
class FailureListener(@JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            4 -> AndroidLogger.error("Failed to check for app update", e)
            else -> AndroidLogger.error("Task failed", e)
        }
    }
}
