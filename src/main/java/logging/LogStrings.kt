package logging

import app.utils.AndroidLogger

/** Logs this text, formatted with [args], at debug level. */
fun String.debug(vararg args: Any?) = AndroidLogger.debug(this, *args)

/** Logs this text, formatted with [args], as a failure that should never happen. */
fun String.wtf(vararg args: Any?) = AndroidLogger.wtf(this, *args)
