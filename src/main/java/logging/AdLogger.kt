/*
 * Gives the app's logging calls several names, each passing its text to AndroidLogger at a fixed
 * level: debug and d at debug, both log overloads at info, warn at warning, and error, e and
 * logError at error.
 */
package logging

import android.util.Log
import app.utils.AndroidLogger

/** The app's logging calls, under the names its callers use, written through AndroidLogger. */
object AdLogger {

    /**
     * Returns the object itself, so logger and instance both reach the same calls.
     */
    val logger get() = this

    val instance get() = this

    fun debug(message: String, vararg args: Any?) = AndroidLogger.debug(message, *args)

    fun d(message: String, vararg args: Any?) = AndroidLogger.debug(message, *args)

    /**
     * The throwable's toString becomes the message.
     */
    fun warn(t: Throwable) = AndroidLogger.log(Log.WARN, t, t.toString())

    fun error(t: Throwable?, message: String, vararg args: Any?) = AndroidLogger.error(t, message, *args)

    fun e(t: Throwable?, message: String, vararg args: Any?) = AndroidLogger.error(t, message, *args)

    fun log(message: String, vararg args: Any?) = AndroidLogger.info(message, *args)

    fun log(t: Throwable?, message: String, vararg args: Any?) = AndroidLogger.log(Log.INFO, t, message, *args)

    fun logError(t: Throwable, message: String = t.toString()) = AndroidLogger.error(t, message)
}
