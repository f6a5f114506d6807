/*
 * Wraps a billing failure, putting its numeric code in the message and keeping the cause.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.exceptions

import androidx.annotation.Keep

@Keep
class BillingErrorException(errorCode: Int, error: Throwable?) : Exception("Billing error code: $errorCode", error)
