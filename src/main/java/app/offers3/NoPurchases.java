/*
 * Singleton OfferEvent reached through instance; it holds no fields of its own.
 */
package app.offers3;

public final class NoPurchases extends OfferEvent {
    public static final NoPurchases instance = new NoPurchases();
}
