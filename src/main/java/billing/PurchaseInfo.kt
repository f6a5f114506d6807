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
}
