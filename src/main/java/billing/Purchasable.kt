/*
 * Marks a sellable product by its SKU, an optional description, and whether it is a subscription.
 */
package billing

interface Purchasable {
    val description: String?
    val sku: String
    val isSubscription: Boolean
}
