/*
 * Signals that purchase details could not be restored, appending to the message whether
 * initialization had happened.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.exceptions

import androidx.annotation.Keep

@Keep
class UnableToRestorePurchaseDetailsException(message: String, initialized: Boolean) :
    Exception("$message (initialized: $initialized)")
