package app.licensing

import billing.PurchaseInfo

/**
 * Sample prices a LimitedTimeOfferBannerView shows in the layout editor: [kind] 0 the original
 * product, any other kind the discounted one.
 */
class PreviewPurchaseInfo(kind: Int) : PurchaseInfo {
    override val orderId: String = "preview"
    override val value: Any? = null
    override val currency: String = "USD"
    override val price: String = if (kind == 0) "$9.99" else "$4.99"
    override val timestamp: Long = if (kind == 0) 9_990_000L else 4_990_000L
}
