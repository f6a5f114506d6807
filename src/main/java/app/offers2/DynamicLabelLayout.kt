package app.offers2

import app.licensing.Purchasable
import billing.PurchaseInfo

/**
 * A product card the upgrade screen fills from the loaded prices and purchases.
 */
interface DynamicLabelLayout : Purchasable {

    /**
     * Shows this card's price from [skuDetails] and whether it is owned: bought itself, or
     * included in the platinum edition ([platinumOwned], [platinumSku]).
     */
    fun updateLayout(skuDetails: Map<String, PurchaseInfo>, ownedSkus: Set<String>, platinumOwned: Boolean, platinumSku: String) {
        skuDetails[sku]?.let { setPrice(it.price) }
        setOwned(sku in ownedSkus || platinumOwned)
    }
}
