/*
 * Chooses the offer to show and records offer events in id storages. findOffer asks each strategy
 * in list order and returns the first unexpired offer that, when checkDismissed is set, is neither
 * dismissed nor covered by an entitlement of a purchased SKU. handleEvent stores dismissed and
 * notified ids and tells the listener, rewrites the purchased SKU list, and passes any other event
 * to every strategy. The notified storage is handed to strategies and the purchased storage feeds
 * the entitlement check, so events handled here shape later findOffer results.
 */
package app.offers3

import app.metadata.flags.IdsStorage
import app.utils.AndroidLogger
import app.settings.OfferSettings
import app.billing2.SkuEntitlements
import net.garvotec.android.commons.solnevik.Offer

class OfferManager(
    private val strategies: List<PurchaseOfferBase>,
    private val notifiedOfferIds: IdsStorage,
    private val dismissedOfferIds: IdsStorage,
    private val purchasedSkus: IdsStorage,
    private val settings: OfferSettings,
    private val listener: OfferStateListener,
    private val aliasesMap: SkuEntitlements
) : OfferProvider {
    private val clock = PurchaseOfferBase.systemDateSource
    override fun findOffer(checkDismissed: Boolean): Offer? {
        AndroidLogger.debug("Processing ${strategies.size} strategies...")
        for (strategy in strategies) {
            val offer = strategy.createOffer(notifiedOfferIds, settings)
            AndroidLogger.debug("- strategy %s -> %s", strategy, offer)
            if (offer == null) continue
            val originalSku = offer.originalSku
            val offerId = offer.offerId
            // The check is inclusive, so an offer whose validUntil equals today still passes; an
            // expired offer is logged with wtf and skipped.
            if (offer.validUntil >= clock.today()) {
                // && binds tighter than ||, so with checkDismissed false the offer is returned
                // without the dismissed and entitlement checks.
                if (!checkDismissed || !dismissedOfferIds.exists(offerId) && !aliasesMap.isEntitled(
                    originalSku,
                    purchasedSkus.getAll()
                )
                ) {
                    return offer
                } else {
                    AndroidLogger.debug("dismissedOfferIdsStorage.exists(%s): %b", offerId, dismissedOfferIds.exists(offerId))
                    AndroidLogger.debug("purchasedSkus.exists(%s): %b", originalSku, purchasedSkus.exists(originalSku))
                    AndroidLogger.debug("purchasedSkus.exists(%s): %b", offer.offerSku, purchasedSkus.exists(offer.offerSku))
                }
            } else {
                AndroidLogger.wtf("Internal error: got expired offer: $offer")
            }
        }
        return null
    }

    override fun handleEvent(event: OfferEvent) {
        if (event is OfferDismissed) {
            val dismissedOfferId = event.dismissedOffer.offerId
            dismissedOfferIds.add(dismissedOfferId)
            listener.onOfferDismissed(dismissedOfferId)
        } else if (event is OfferNotified) {
            val notifiedOfferId = event.notifiedOffer.offerId
            notifiedOfferIds.add(notifiedOfferId)
            listener.onOfferNotified(notifiedOfferId)
        } else if (event is PurchasedSkusUpdated) {
            // Clears the set returned by getAll and writes an empty ids array to the storage's
            // preferences before adding each SKU from the event.
            val skuSet = purchasedSkus.getAll()
            skuSet.clear()
            OfferEvent.writeIdsArray(purchasedSkus.preferences, arrayOf())
            for (purchasedSkuId in event.purchasedSkus) {
                purchasedSkus.add(purchasedSkuId)
            }
        } else {
            for (strategy in strategies) {
                strategy.onPurchasesUpdated(event)
            }
        }
    }
}
