/*
 * Contract for finding an offer to show and receiving offer events.
 */
package app.offers3

import net.garvotec.android.commons.solnevik.Offer

interface OfferProvider {
    fun findOffer(checkDismissed: Boolean): Offer?
    fun handleEvent(event: OfferEvent)
}
