package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Joins two sources of [mediator] into one pair (store prices by SKU, owned purchases): [kind] 0
 * observes the prices and takes the purchases from [other], any other kind observes the purchases
 * and takes the prices from [other]. Either half is null until its source has a value.
 */
class OfferObserverFactory(
    private val mediator: MediatorLiveData<Any>,
    private val other: LiveData<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        mediator.value = if (kind == 0) Pair(p1, other.value) else Pair(other.value, p1)
    }
}
