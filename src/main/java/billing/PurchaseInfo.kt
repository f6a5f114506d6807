package billing

/**
 * Purchase record; the price is text, with the currency given separately.
 */
interface PurchaseInfo {
    fun getOrderId(): String
    fun getValue(): Any? // output type depends on implementation
    fun getCurrency(): String
    fun getPrice(): String
    fun getTimestamp(): Long
}
