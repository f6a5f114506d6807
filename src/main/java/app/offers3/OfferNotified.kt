/*
 * Event carrying an offer that was shown; OfferManager stores its id as notified.
 */
package app.offers3

import net.garvotec.android.commons.solnevik.Offer

data class OfferNotified(val notifiedOffer: Offer) : OfferEvent()
