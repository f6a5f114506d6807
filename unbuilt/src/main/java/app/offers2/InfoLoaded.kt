package app.offers2

import com.android.billingclient.api.SkuDetails

/**
 * Only this state makes the upgrade content panel visible and updates its offer views.
 */
data class InfoLoaded(
    val ownedSKUs: Set<String>,
    val skuDetails: Map<String, SkuDetails>,
) : UpgradeState()
