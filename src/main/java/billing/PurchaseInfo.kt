package billing

/**
 * Purchase record; the price is text, with the currency given separately.
 */
interface PurchaseInfo {
    val orderId: String
    val value: Any? // output type depends on implementation
    val currency: String
    val price: String
    val timestamp: Long

    /** A subscription's billing period as the store gives it (ISO 8601, e.g. P1M); null for a one-time product. */
    val periodCode: String? get() = null

    /** The period of the free trial a subscription's offer starts with (ISO 8601); null without one. */
    val offerCode: String? get() = null
}
