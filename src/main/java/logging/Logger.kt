/*
 * Passes each billing log call to the AndroidLogger method of the same level, with the message and
 * its arguments unchanged.
 */
package logging

import app.utils.AndroidLogger

/** The billing code's logging calls, written through AndroidLogger. */
object Logger {

    fun debug(message: String, vararg args: Any?) = AndroidLogger.debug(message, *args)

    fun info(message: String, vararg args: Any?) = AndroidLogger.info(message, *args)

    fun warn(message: String, vararg args: Any?) = AndroidLogger.warn(message, *args)

    fun error(message: String, vararg args: Any?) = AndroidLogger.error(message, *args)

    fun wtf(message: String, vararg args: Any?) = AndroidLogger.wtf(message, *args)
}
