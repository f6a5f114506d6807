/*
 * Turns one ApplicationExitInfo into report text with one labelled line per field. It also exposes
 * the time and reason formatting as static helpers, which the exit reasons list rows reuse. It
 * only applies from API level R, where ApplicationExitInfo exists.
 */
package app.exitreason

import android.annotation.TargetApi
import android.app.ApplicationExitInfo
import android.os.Build
import java.text.DateFormat
import java.util.Date

/**
 * One exit reason as report text: time, reason, importance, process and the system's description.
 */
@TargetApi(Build.VERSION_CODES.R)
class ExitInfoFormatter : (ApplicationExitInfo) -> CharSequence {

    /**
     * Every line ends in a newline, so reports placed one after another stay apart. The reason
     * appears both as its name and as its raw number in parentheses. A null description prints as
     * nothing.
     */
    override fun invoke(info: ApplicationExitInfo): CharSequence =
        "Time: ${formatTime(info.timestamp)}\n" +
            "Reason: ${reasonName(info.reason)} (${info.reason}), status ${info.status}\n" +
            "Importance: ${info.importance}\n" +
            "Process: ${info.processName} (pid ${info.pid})\n" +
            "Description: ${info.description ?: ""}\n"

    companion object {

        /**
         * Formats epoch milliseconds using the default locale's medium date style and medium time
         * style.
         */
        @JvmStatic
        fun formatTime(timestamp: Long): String =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(Date(timestamp))

        /**
         * Maps each platform reason constant to its name. Any code not listed here gives
         * "UNKNOWN".
         */
        @JvmStatic
        fun reasonName(reason: Int): String = when (reason) {
            ApplicationExitInfo.REASON_EXIT_SELF -> "EXIT_SELF"
            ApplicationExitInfo.REASON_SIGNALED -> "SIGNALED"
            ApplicationExitInfo.REASON_LOW_MEMORY -> "LOW_MEMORY"
            ApplicationExitInfo.REASON_CRASH -> "CRASH"
            ApplicationExitInfo.REASON_CRASH_NATIVE -> "CRASH_NATIVE"
            ApplicationExitInfo.REASON_ANR -> "ANR"
            ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "INITIALIZATION_FAILURE"
            ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "PERMISSION_CHANGE"
            ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "EXCESSIVE_RESOURCE_USAGE"
            ApplicationExitInfo.REASON_USER_REQUESTED -> "USER_REQUESTED"
            ApplicationExitInfo.REASON_USER_STOPPED -> "USER_STOPPED"
            ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "DEPENDENCY_DIED"
            ApplicationExitInfo.REASON_OTHER -> "OTHER"
            else -> "UNKNOWN"
        }
    }
}
