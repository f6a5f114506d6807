/*
 * An item keyed by sku that receives a possibly null price and an owned flag.
 */
package app.licensing

interface Purchasable {

    val sku: String

    fun setPrice(price: String?)

    fun setOwned(owned: Boolean)
}
