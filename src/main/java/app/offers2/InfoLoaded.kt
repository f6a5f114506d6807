/*
 * Carries the owned SKUs and per-SKU purchase details once loading has finished.
 */
package app.offers2

import billing.PurchaseInfo

data class InfoLoaded(
    val ownedSKUs: Set<String>,
    val skuDetails: Map<String, PurchaseInfo>,
) : UpgradeState()
