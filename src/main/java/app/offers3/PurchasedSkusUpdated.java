/*
 * OfferEvent carrying a list of purchased SKUs, whose equality and hashing depend on that list
 * alone.
 */
package app.offers3;

import java.util.List;

public final class PurchasedSkusUpdated extends OfferEvent {

    public final List<String> purchasedSkus;

    public PurchasedSkusUpdated(List<String> purchasedSkus) {
        this.purchasedSkus = purchasedSkus;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits to true. Otherwise it is equal only to another
        // PurchasedSkusUpdated whose list is equal element by element, in order.
        if (this != other) {
            if (!(other instanceof PurchasedSkusUpdated)) {
                return false;
            }
            PurchasedSkusUpdated that = (PurchasedSkusUpdated) other;
            if (!this.purchasedSkus.equals(that.purchasedSkus)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: events holding equal lists, such as [a, b] and [a, b], share a
        // hash code.
        return this.purchasedSkus.hashCode();
    }

    @Override
    public final String toString() {
        return "PurchasedSkusUpdated(purchasedSkus=" + this.purchasedSkus + ")";
    }
}
