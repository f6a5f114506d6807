package app.offers

import app.metadata.flags.IdsStorage
import app.offers3.DatePeriods
import app.offers3.NoPurchases
import app.offers3.OfferEvent
import app.offers3.OfferType
import app.offers3.PurchaseOfferBase
import app.offerstorage.OfferPreferences
import app.settings.OfferSettings
import kotlinx.datetime.plus
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.R

/**
 * The first-open offer: [saleSku] instead of [sku] from the day the app first learned that the
 * user owns nothing until [deadlineInDays] days later.
 */
class FirstOpenOffer(
    sku: String,
    saleSku: String,
    private val deadlineInDays: Int,
    private val prefs: OfferPreferences,
) : PurchaseOfferBase(sku, saleSku, systemDateSource) {

    /**
     * The countdown starts with the first "no purchases" event and is never restarted.
     */
    override fun onPurchasesUpdated(event: OfferEvent) {
        if (event is NoPurchases && prefs.firstOpened == null) {
            prefs.firstOpened = dateSource.today()
        }
    }

    /**
     * Null before the countdown started and after the deadline passed.
     */
    override fun createOffer(notifiedOffers: IdsStorage, settings: OfferSettings): Offer? {
        val firstOpened = prefs.firstOpened ?: return null
        val validUntil = firstOpened.plus(DatePeriods.periodOfDays(deadlineInDays))
        if (validUntil < dateSource.today()) return null
        val type = OfferType.FIRST_OPEN
        val offerId = type.formatter(type.key, firstOpened, deadlineInDays)
        return Offer(offerId, skuId, R.string.sku_platinum_edition_title, saleSku, type, notifiedOffers.exists(offerId), firstOpened, validUntil)
    }
}
