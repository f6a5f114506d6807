package billing

/**
 * A product on sale; only the description may be null.
 */
interface Purchasable {
    fun getDescription(): String?
    fun getSku(): String
    fun isSubscription(): Boolean
}
