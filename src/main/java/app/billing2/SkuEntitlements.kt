package app.billing2

/**
 * Which purchases grant a SKU: each pair names a SKU and the other SKUs whose purchase grants it
 * too (the discounted editions and the packs it includes).
 */
class SkuEntitlements(entitlements: Array<Pair<String, Set<String>>>) {

    val skuAlternatives: Map<String, Set<String>> = entitlements.toMap()

    /**
     * True when [sku] itself or one of its alternatives is among [ownedSkus].
     */
    fun isEntitled(sku: String, ownedSkus: Set<String>): Boolean =
        sku in ownedSkus || skuAlternatives[sku].orEmpty().any { it in ownedSkus }
}
