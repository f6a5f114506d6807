package com.google.firebase.crashlytics.internal.common

import app.offers3.OfferStateListener
import app.utils.AndroidLogger

/**
 * Holds the title of the rating prompt ([c]) shown by rate.TwoStageRate. As an object, [kind]
 * picks its role: 9 logs offer notifications and dismissals.
 */
class m_2(@JvmField val kind: Int) : OfferStateListener {

    override fun onOfferNotified(offerId: String) {
        AndroidLogger.info("Offer notified: %s", offerId)
    }

    override fun onOfferDismissed(offerId: String) {
        AndroidLogger.info("Offer dismissed: %s", offerId)
    }

    companion object {
        @JvmField
        var c: String? = null
    }
}
