/*
 * Event carrying an offer that was dismissed; OfferManager records its id.
 */
package app.offers3

import net.garvotec.android.commons.solnevik.Offer

data class OfferDismissed(val dismissedOffer: Offer) : OfferEvent()
