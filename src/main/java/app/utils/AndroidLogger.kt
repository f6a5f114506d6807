package app.utils

import android.util.Log

object AndroidLogger {
// defaults to the Android log output
var delegate: Function4<Int, Throwable?, String?, Array<out Any?>, Unit> = LogDelegate(0)

// masks secrets in maskSecret once initialized
var enabled = false

// tag of the messages written to the Android log
var tag = "AndroidCommons"
/**
 * Initialize this class and enable logging.
 * We try to use Timber if it's available on the classpath level.
 * Otherwise the Android `Log` implementation is used.
 * Runs with the file's static initialization; if accessing Timber.Forest throws, the mode 0
 * delegate stays.
 */
private val initializer = run {
    try {
        val tree = timber.log.Timber.Forest // this check the classpath to see if timber is available
        // if we reach here, we can instantiate the tree and use Timber library
        delegate = LogDelegate(1)
        Log.i(tag, "Using Timber Debug Tree.")
    } catch (th: Throwable) {
        try {
            // we already have a delegate but let's log a warning into logcat
            Log.w(tag, "Timber Debug Tree not found on classpath. Falling back to Android implementation of logging.", th)
        } catch (th2: Throwable) {
            // failures of Log itself are ignored
        }
    }
    // Set even when the lookup failed, so maskSecret masks from then on.
    enabled = true
}

/** Return the masked string of the secret.  */
fun maskSecret(secret: Any?) = when {
    enabled -> {
        // A null secret becomes the four-character text null and is fully masked.
        var secretStr = secret.toString()
        when {
            enabled -> {
                val len = secretStr.length
                when {
                    // E.g. "abc" gives "*****", "abcdefgh" gives "abc*****fgh", and a 12-character
                    // "abcdefghijkl" gives "abcde*****hijkl".
                    len in 0..5 -> "*****"
                    len in 6..10 -> secretStr.substring(0, 3) + "*****" + secretStr.substring(
                        secretStr.length - 3,
                        secretStr.length
                    )
                    else -> secretStr.substring(0, 5) + "*****" + secretStr.substring(
                        secretStr.length - 5,
                        secretStr.length
                    )
                }
            }
            else -> secretStr
        }
    }
    else -> secret.toString()
}

/**
 * Log a debug message to a logger.
 */
fun debug(message: String, vararg args: Any?) = log(Log.DEBUG, null, message, *args)

/**
 * Handle logging to the delegate appropriately based on the log message.
 *
 * @param priority Log severity. See [android.util.Log].
 * @param t An exception to log or `null`.
 * @param message Message to log with formatting parameters or `null`.
 * @param args Parameters for the formatted `message`.
 */
fun log(priority: Int, t: Throwable?, message: String, vararg args: Any?) {
    // The spread creates a new array to match the delegate's Array parameter.
    delegate.invoke(priority, t, message, arrayOf(*args))
}

/**
 * Log an error message to a logger.
 */
fun error(message: String, vararg args: Any?) = log(Log.ERROR, null, message, *args)

/**
 * Log an error message to a logger.
 */
fun error(t: Throwable?, message: String, vararg args: Any?) = log(Log.ERROR, t, message, *args)

/**
 * Log an info message to a logger.
 */
fun info(message: String, vararg args: Any?) = log(Log.INFO, null, message, *args)

/**
 * Log a warning message to a logger.
 */
fun warn(message: String, vararg args: Any?) = log(Log.WARN, null, message, *args)

/**
 * Log an assertion error message to a logger.
 */
fun wtf(message: String, vararg args: Any?) = log(Log.ASSERT, null, message, *args)

/**
 * Log an assertion error message to a logger.
 */
fun wtf(t: Throwable?, message: String, vararg args: Any?) = log(Log.ASSERT, t, message, *args)
}
