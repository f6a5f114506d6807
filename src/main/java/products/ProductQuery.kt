package products

/**
 * The products the billing client asks the store about: their ids, all of one product type
 * (BillingClient.ProductType.INAPP or SUBS).
 */
interface ProductQuery {
    val productIds: List<String>
    val productType: String
}
