/*
 * Function object that sends each log call either straight to the Android log (mode 0) or to
 * Timber (any other mode).
 */
package app.utils

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

class LogDelegate(private val mode: Int) : Function4<Int, Throwable?, String?, Array<out Any?>, Unit> {

    override fun invoke(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {

        when (mode) {
            0 -> {
                // Args are formatted only when present, so a message with a bare percent sign and
                // no args prints unchanged; a null message becomes empty.
                var msg = if (message != null) (if (args.isEmpty()) message else String.format(message, *args)) else ""
                val tag = AndroidLogger.tag
                if (t != null) {
                    val sw = StringWriter(256)
                    val pw = PrintWriter(sw, false)
                    t.printStackTrace(pw)
                    pw.flush()
                    msg += sw.toString()
                }
                Log.println(priority, tag, msg)
            }
            else -> {
                timber.log.Timber.Forest.log(priority, t, message, *args)
            }
        }
    }
}
