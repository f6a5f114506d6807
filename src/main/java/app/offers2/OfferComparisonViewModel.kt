/*
 * Turns billing data into the screen state of an offer comparison and, when an offer is supplied,
 * a limited-time price comparison for it. Three coroutines on viewModelScope feed it: the purchase
 * list and the price map are each cached in a field, and every new value of either re-runs
 * computeComparison, which fills result and comparison only once both are non-null. Billing
 * purchase events are re-emitted as this screen's own events. forceOffersReload drops result back
 * to Loading and asks the billing manager to query again.
 */
package app.offers2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.common.formatPrice
import app.utils.AndroidLogger
import billing.BillingHandler
import billing.PurchaseInfo
import billing.Purchasable
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.billing.BillingManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.garvotec.android.commons.solnevik.Offer
import app.offers3.OfferType
import net.garvotec.android.worldclock.R

class OfferComparisonViewModel(
	application: Application,
	val billingClient: BillingHandler,
	val offer: Offer?
) : AndroidViewModel(application)
{
	/**
	 * Null until the first purchase result arrives; computeComparison treats null as "not yet
	 * loaded".
	 */
	private var purchaseList: List<Purchasable>? = null
	/**
	 * Null until the first price map arrives; also keeps its last value across forceOffersReload.
	 */
	private var skuDetailsMap: Map<String, PurchaseInfo>? = null

	/**
	 * Starts as Loading and only becomes InfoLoaded once both cached fields are non-null.
	 */
	private val mutableResult = MutableStateFlow<OfferComparisonData>(Loading)
	val result = mutableResult.asStateFlow()

	/**
	 * Whether the prices and purchases are still being loaded.
	 */
	val loading = result.map { it is Loading }

	/**
	 * The listed products, once prices and purchases are known.
	 */
	val offers = result.filterIsInstance<InfoLoaded>().map { it.skuDetails.values.toList() }

	/**
	 * No replay and no buffer, so an event emitted while nothing collects eventFlow is dropped,
	 * and emit suspends until current collectors take it.
	 */
	private val events = MutableSharedFlow<OfferComparisonEvents>(0)
	val eventFlow = events.asSharedFlow()

	/**
	 * Null whenever there is no offer to show; set only by computeComparison.
	 */
	private val mutableComparison = MutableStateFlow<LimitedTimeOfferInfo?>(null)
	val comparison = mutableComparison.asStateFlow()

	/**
	 * The title and text of the limited-time offer while it is shown: those its notification
	 * carries for the offer's type (solnevik.billing.PurchaseObserver).
	 */
	val limitedTimeOffer = comparison.filterNotNull().map { offerTitles(offer!!.offerType) }

	private fun offerTitles(type: OfferType): LimitedTimeOfferTitles
	{
		// Any type not listed falls back to the generic title and text.
		val (title, subtitle) = when (type)
		{
			OfferType.HALLOWEEN -> R.string.offer_happy_halloween to R.string.offer_happy_halloween_text
			OfferType.XMAS -> R.string.offer_happy_xmas to R.string.offer_happy_xmas_text
			OfferType.NEW_YEAR -> R.string.offer_happy_new_year to R.string.offer_happy_new_year_text
			OfferType.VALENTINE_DAY -> R.string.offer_happy_valentine_day to R.string.offer_happy_valentine_day_text
			OfferType.EASTER -> R.string.offer_happy_easter to R.string.offer_happy_easter_text
			OfferType.MOTHERS_DAY -> R.string.offer_happy_mothers_day to R.string.offer_happy_mothers_day_text
			OfferType.FATHERS_DAY -> R.string.offer_happy_fathers_day to R.string.offer_happy_fathers_day_text
			else -> R.string.offer_generic to R.string.offer_generic_text
		}
		// The resource ids are resolved against the application, not an activity.
		val application = getApplication<Application>()
		return LimitedTimeOfferTitles(application.getString(title), application.getString(subtitle))
	}

	/**
	 * Each collector stores its value and then recomputes, so whichever of the two sources answers
	 * last completes the state.
	 */
	init
	{
		viewModelScope.launch {
			billingClient.getResult().asFlow()
				.collect {
					// Until the first purchase query answers the list is null, and so is the
					// comparison.
					purchaseList = it
					// Inside launch, plain `this` is the coroutine scope, so the qualified form is
					// needed to pass the view model.
					computeComparison(this@OfferComparisonViewModel)
				}
		}

		viewModelScope.launch {
			billingClient.getLoadingState().asFlow().collect {
				skuDetailsMap = it
				computeComparison(this@OfferComparisonViewModel)
			}
		}

		// Only purchase events are forwarded; any other billing event falls through the `when` and
		// is ignored.
		viewModelScope.launch {
			billingClient.getEventFlow().collect {
				when (it)
				{
					is BillingEvent.PurchaseEvent -> events.emit(
						PurchaseEvent(
							it.account,
							it.isUpgrade,
							it.isOffer
						)
					)
				}
			}
		}
	}

	/**
	 * Asks the billing client again for prices and purchases, after the error panel's button.
	 */
	fun forceOffersReload()
	{
		// The cached fields keep their old values, so result stays Loading until one of the two
		// sources emits again.
		mutableResult.value = Loading
		(billingClient as? BillingManager)?.run {
			queryProductDetails()
			queryPurchases()
		}
	}

	private companion object
	{
		private fun computeComparison(viewModel: OfferComparisonViewModel)
		{
			val comparisonState = viewModel.mutableComparison

			val offer = viewModel.offer
			val purchases = viewModel.purchaseList
			val skuDetails = viewModel.skuDetailsMap

			// Both sources must have answered; otherwise a warning is logged and the comparison is
			// cleared.
			if (purchases != null && skuDetails != null)
			{
				// Set before the offer checks, so result is InfoLoaded even when no comparison can
				// be shown.
				viewModel.mutableResult.value = InfoLoaded(purchases.map { it.sku }.toSet(), skuDetails)
				if (offer != null)
				{
					val originalSku = offer.originalSku
					val offerSku = offer.offerSku

					// The offer is only shown while neither the original nor the offered SKU is owned
					if (!purchases.map { it.sku }
							.contains(originalSku) && !purchases.map { it.sku }.contains(offerSku))
					{
						// A missing entry for either SKU leaves the comparison cleared.
						val originalInfo = skuDetails[originalSku]
						val offerInfo = skuDetails[offerSku]
						if (originalInfo != null && offerInfo != null)
						{
							val originalPrice = utcDateTimeOf(originalInfo.timestamp)
								.formatPrice(originalInfo.currency)
							val offeredPrice = utcDateTimeOf(offerInfo.timestamp)
								.formatPrice(offerInfo.currency)

							val originalSkuLabel = offer.originalSkuLabel
							val offerSku = offer.offerSku
							// Integer division truncates: with offer 700 and original 1000,
							// 100L*700/1000 is 70, giving 30; with 333 over 1000 it gives 67. An
							// original value of 0 throws ArithmeticException.
							val savingsPercent =
								(100 - 100L * offerInfo.timestamp / originalInfo.timestamp).toInt()
							val validTo = offer.validUntil

							comparisonState.value =
								LimitedTimeOfferInfo(
									originalPrice,
									offeredPrice,
									originalSkuLabel,
									offerSku,
									savingsPercent,
									validTo
								)
							// Returning here keeps the fallback below from clearing the comparison
							// just set.
							return
						}
					}
				}
				// Reached when there is no offer, either SKU is owned, or a price entry is
				// missing.
				comparisonState.value = null
			}
			else
			{
				AndroidLogger.warn("Not all data queried: %s, %s...", purchases, skuDetails)
				comparisonState.value = null
			}
		}
	}
}
