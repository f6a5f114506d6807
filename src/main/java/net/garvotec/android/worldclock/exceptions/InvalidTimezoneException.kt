/*
 * Unchecked exception that carries a message and the cause of a bad timezone.
 */
package net.garvotec.android.worldclock.exceptions

import androidx.annotation.Keep

@Keep
class InvalidTimezoneException(msg: String, cause: Throwable) : RuntimeException(msg, cause)
