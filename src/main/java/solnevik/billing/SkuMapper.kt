package solnevik.billing

import billing.Purchasable

/**
 * Map sku from [Purchasable].
 */
object SkuMapper : (Purchasable) -> String {
    /**
     * Being a function object, it can be passed directly as a transform, as in joinToString.
     */
    override fun invoke(purchasable: Purchasable): String = purchasable.sku
}
