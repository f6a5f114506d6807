/*
 * Base for purchase offers that pairs a product id and a sale id with a clock. Subclasses react to
 * OfferEvents through onPurchasesUpdated and build an Offer from stored notified ids and settings.
 */
package app.offers3;

import app.metadata.flags.IdsStorage;
import app.settings.OfferSettings;
import net.garvotec.android.commons.solnevik.Offer;

public abstract class PurchaseOfferBase {

    /**
     * Shared system-clock OfferClock that subclasses can pass as dateSource.
     */
    public static final SystemDateSource systemDateSource = new SystemDateSource();

    public final String skuId;
    public final String saleSku;
    public final OfferClock dateSource;


    public PurchaseOfferBase(String skuId, String saleSku, OfferClock dateSource) {
        this.skuId = skuId;
        this.saleSku = saleSku;
        this.dateSource = dateSource;
    }

    public abstract void onPurchasesUpdated(OfferEvent event);

    public abstract Offer createOffer(IdsStorage notifiedOfferIds, OfferSettings settings);
}
