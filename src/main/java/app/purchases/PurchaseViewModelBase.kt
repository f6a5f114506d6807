/*
 * Holds the state shared by purchase view models: an event stream, LiveData of the purchase list
 * and price map, and a ready flag as a StateFlow. Subclasses supply the ownership answers, and
 * queryListener is meant to be subscribed by them to the price source.
 */
package app.purchases

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import billing.PurchaseInfo
import billing.Purchasable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class PurchaseViewModelBase(app: Application) : AndroidViewModel(app)
{
	/**
	 * The one-slot buffer lets tryEmit from non-suspending observers succeed while a collector is
	 * busy; with no collector the value is dropped.
	 */
	val events = MutableSharedFlow<Unit>(0, 1)

	val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

	val skuDetails = MutableLiveData<List<Purchasable>>()

	/**
	 * Stays null until queryListener receives the first price map.
	 */
	val offerDetails = MutableLiveData<Map<String, PurchaseInfo>>(null)

	val readyState = MutableStateFlow(false)

	val readyFlow = readyState.asStateFlow()

	protected var queryListener: Observer<Any> = Observer {
		// The unchecked cast throws ClassCastException if the source emits anything but a map.
		offerDetails.value = it as Map<String, PurchaseInfo>
	}

	abstract fun isReady(): Boolean

	abstract fun isNoAdsOwned(): Boolean
	abstract fun isPlatinumEditionOwned(): Boolean
	abstract fun isCustomizationPackOwned(): Boolean
}
