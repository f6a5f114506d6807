/*
 * Builds the app's purchase-offer and billing objects from string resources and private
 * shared-preferences files. OfferSetupFunction assembles an OfferManager from three offer
 * strategies. It adds separate preference stores for notified, dismissed and purchased ids and for
 * offer validity, and reads SKU aliases from ServiceLocator. OfferBillingSetupFunction gathers
 * five SKU ids into a SkuList and hands it, with the application, to BillingManager.instance. Both
 * classes are Function1 values, so the caller passes a Context that neither body reads.
 */
package app.settings

import android.content.Context
import app.billing.BillingManager
import app.billing2.SkuEntitlements
import app.offers.FirstOpenOffer
import app.offers.PlatinumOfferProvider
import app.offers3.OfferManager
import app.offers3.PurchaseOfferBase
import app.offerstorage.OfferPreferences
import app.skus.SkuList
import app.storage.SharedPreferencesStorage
import app.triggers.OfferTrigger
import app.utils.ServiceLocator
import app.validity.ValidityStorage
import com.google.firebase.crashlytics.internal.common.AppEventHandler
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree
import net.garvotec.android.worldclock.R

/**
 * The context argument is ignored, and strings and preferences come from app. Each call builds a new
 * OfferManager and looks up SkuEntitlements, which must already be registered in ServiceLocator.
 */
class OfferSetupFunction(private val app: DigitalWorldClockApplicationFree) : Function1<Context, OfferManager> {
    override fun invoke(context: Context): OfferManager {
        // The two FirstOpenOffer entries share the full-price SKU but differ in sale SKU and
        // deadline: 25 percent off with an 8-day deadline, and 50 percent off with a 12-day one.
        // Each keeps its state in its own preferences file, so renaming one of those file-name
        // strings leaves the state already stored under the old name unread.
        return OfferManager(strategies = listOf<PurchaseOfferBase>(
                FirstOpenOffer(
                        sku = app.getString(R.string.sku_platinum_edition),
                        saleSku = app.getString(R.string.sku_platinum_edition_25_pct_off),
                        deadlineInDays = 8,
                        prefs = OfferPreferences(app.getSharedPreferences("OfferAfterOneWeekOfUsage", Context.MODE_PRIVATE))
                ),
                FirstOpenOffer(
                        sku = app.getString(R.string.sku_platinum_edition),
                        saleSku = app.getString(R.string.sku_platinum_edition_50_pct_off),
                        deadlineInDays = 12,
                        prefs = OfferPreferences(app.getSharedPreferences("OfferAfterTwoWeekOfUsage", Context.MODE_PRIVATE))
                ),
                PlatinumOfferProvider(
                        skuId = app.getString(R.string.sku_platinum_edition),
                        skuTitle = app.getString(R.string.sku_platinum_edition_50_pct_off),
                        clock = OfferTrigger(0)
                )
        ),
                notifiedOfferIds = SharedPreferencesStorage(app.getSharedPreferences("NotifiedOffers", Context.MODE_PRIVATE)),
                dismissedOfferIds = SharedPreferencesStorage(app.getSharedPreferences("DismissedOfferIdsStorage", Context.MODE_PRIVATE)),
                purchasedSkus = SharedPreferencesStorage(app.getSharedPreferences("PurchasedSkus", Context.MODE_PRIVATE)),
                settings = ValidityStorage(app.getSharedPreferences("OfferValidityStorage", Context.MODE_PRIVATE), 29),
                listener = AppEventHandler(9),
                aliasesMap = ServiceLocator.get(SkuEntitlements::class.java),
        )
    }

}

class OfferBillingSetupFunction(private val app: DigitalWorldClockApplicationFree) : Function1<Context, BillingManager> {
    override fun invoke(ct: Context): BillingManager {
        // The list holds the full-price, no-ads and customization-pack SKUs plus both sale SKUs
        // that the FirstOpenOffer entries above use, so a new sale SKU added to an offer also has
        // to be added here for BillingManager to be given it.
        return SkuList(app.getString(R.string.sku_platinum_edition), app.getString(R.string.sku_no_ads), app.getString(R.string.sku_customization_pack), app
                .getString(R.string.sku_platinum_edition_25_pct_off), app.getString(R.string.sku_platinum_edition_50_pct_off), ).let { skuList ->
            BillingManager.instance(app, skuList)
        }
    }

}
