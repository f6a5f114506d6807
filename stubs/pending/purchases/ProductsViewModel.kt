// PENDING: brought in by branch subscription; deleted at merge
// Bare declarations of the price-list view model and its state that arm 16 of the merged
// androidx/work/impl/constraints/g_2.kt names; only the members that arm touches.
package purchases

import androidx.lifecycle.MutableLiveData
import pricing.ProductPrice

abstract class ProductsViewModel {
    abstract val state: MutableLiveData<ProductsState?>
}

class ProductsState(val items: List<Any?>, val prices: List<ProductPrice>)
