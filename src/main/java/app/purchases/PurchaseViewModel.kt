/*
 * Exposes what the user owns as answers gated on readiness. The constructor subscribes three
 * observers forever to the billing handler's result, price and error LiveData; PurchasesObserver
 * computes the ownership flags from each purchase list and sets ready, while the error observer
 * only emits an event. onCleared removes these observers and swaps in NonNullObserver instances,
 * which only cast their payloads.
 */
package app.purchases

import android.app.Application
import androidx.lifecycle.Observer
import app.billing2.SkuEntitlements
import billing.BillingHandler
import billing.Purchasable

class PurchaseViewModel(
	val billingClient: BillingHandler,
	val aliasesMap: SkuEntitlements,
	application: Application
) : PurchaseViewModelBase(application)
{
	private var purchaseListener: Observer<Any> = PurchasesObserver(
		this,
		application
	)

	/**
	 * tryEmit is used because an Observer cannot suspend.
	 */
	private var errorListener: Observer<Any> = Observer { events.tryEmit(Unit) }

	/**
	 * Written only by PurchasesObserver; until then every ownership getter except isReady throws.
	 */
	var ready = false

	/**
	 * Both flags start true but cannot be read through the getters before ready is set.
	 */
	var noAdsOwned = true

	var platinumOwned = true

	init
	{
		billingClient.getResult().observeForever(purchaseListener)
		billingClient.getLoadingState().observeForever(queryListener)
		billingClient.getError().observeForever(errorListener)
	}


	/**
	 * observeForever is not tied to a lifecycle, so removal here is what ends the subscriptions.
	 */
	override fun onCleared()
	{
		billingClient.run {
			getResult().removeObserver(purchaseListener)
			purchaseListener = NonNullObserver(0)

			getLoadingState().removeObserver(queryListener)
			queryListener = NonNullObserver(1)

			getError().removeObserver(errorListener)
			errorListener = NonNullObserver(2)
		}

	}

	private fun requireReady(where: String)
	{
		if (!ready)
		{
			throw UnsupportedOperationException("property `$where` queried too early")
		}
	}

	override fun isCustomizationPackOwned(): Boolean
	{
		requireReady("isCustomizationPackOwned")

		return platinumOwned
	}

	override fun isReady(): Boolean = ready

	override fun isNoAdsOwned(): Boolean
	{
		requireReady("isNoAdsOwned")

		// Platinum implies no ads, so either flag is enough.
		return noAdsOwned || platinumOwned
	}

	override fun isPlatinumEditionOwned(): Boolean
	{
		requireReady("isPlatinumEditionOwned")

		return platinumOwned
	}

	companion object
	{
		fun ownsSku(
			list: List<Purchasable>,
			platinumSku: String,
			aliases: SkuEntitlements
		): Boolean
		{
			// Collecting SKUs into a set means duplicate purchases of one SKU count once.
			return (aliases.isEntitled(platinumSku, list.map { it.sku }.toSet()))
		}

	}
}
