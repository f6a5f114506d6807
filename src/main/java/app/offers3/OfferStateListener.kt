/*
 * Callbacks receiving the id of each offer recorded as notified or dismissed.
 */
package app.offers3

interface OfferStateListener {
    fun onOfferNotified(offerId: String): Unit
    fun onOfferDismissed(offerId: String): Unit
}
