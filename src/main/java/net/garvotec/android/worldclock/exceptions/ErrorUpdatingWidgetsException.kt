/*
 * Exception with a fixed message that wraps whatever made a widget update fail.
 */
package net.garvotec.android.worldclock.exceptions

import androidx.annotation.Keep

@Keep
class ErrorUpdatingWidgetsException(e: Throwable) : Exception("Error updating widgets", e)
