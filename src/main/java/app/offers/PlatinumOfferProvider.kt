package app.offers

import app.triggers.OfferTrigger
import app.clock.SpecialDay
import app.metadata.flags.IdsStorage
import app.offers3.OfferEvent
import app.offers3.OfferInfo
import app.offers3.PurchaseOfferBase
import app.settings.OfferSettings
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.R

/**
 * For each iteration, it tries to read the offer validity. If there is no offer - i.e. there is no Special day
 * matching the date - the offer is not created and null is returned.
 *
 * @param skuId inapp item id
 * @param skuTitle title of the inapp item
 * @param clock clock containing extra information on duration of the special days
 */
internal class PlatinumOfferProvider(
    skuId: String,
    skuTitle: String,
    private val clock: OfferTrigger
) : PurchaseOfferBase(
    skuId,
    skuTitle,
    systemDateSource
) {

    /**
     * The offer depends only on today's special day, not on purchase updates.
     */
    override fun onPurchasesUpdated(event: OfferEvent) {
        // do nothing
    }

    override fun createOffer(flags: IdsStorage, records: OfferSettings): Offer? {
        // find if there is a special day for today
        val today = dateSource.today()
        // The first special day in list order whose range contains today wins.
        val specialDay =
            (clock.specialDays as List<SpecialDay>).firstOrNull { o -> o.toOffer(today)?.contains(today) == true }
        val offerInfo = specialDay?.let { s ->
            val range = s.toOffer(today)!!
            OfferInfo(s.offerType, range.start, range.endInclusive)
        }
        return if (offerInfo != null) {
            val type = offerInfo.offerType
            // The key is derived from the type key and today's date.
            val offerKey = type.formatter(type.key, today, 0)
            // The window is saved only the first time a key is seen, so later calls keep the first
            // dates.
            if (!records.contains(offerKey)) {
                records.save(offerKey, offerInfo.start, offerInfo.end)
            }
            // Validity comes from the stored records, not from offerInfo.
            Offer(
                offerKey,
                originalSku = skuId,
                originalSkuLabel = R.string.sku_platinum_edition_title,
                offerSku = saleSku,
                offerType = type,
                wasNotified = flags.exists(offerKey),
                validFrom = records.validFrom(offerKey),
                validUntil = records.validUntil(offerKey)
            )
        } else {
            // No special day covers today, so no offer is created.
            null
        }
    }
}
