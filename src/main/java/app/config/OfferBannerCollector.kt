/*
 * Reacts to purchase-related flow values for the main screen, with the action chosen by index.
 * Index 0 runs once, on the first true readiness value. It starts ads unless the no-ads purchase
 * is owned. It then links offer details and SKU details through a mediator, whose changes drive
 * the limited-time offer banner while the activity is started. Any other index refreshes the
 * screen after a purchase.
 */
package app.config

import androidx.core.view.isVisible
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import ads.AdsFeature
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.garvotec.android.commons.licensing.upgradeactivity.view.LimitedTimeOfferBannerView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.MainActivity
import app.settings.WorldClockApplicationBase as DigitalWorldClockApplicationBase
import app.settings.DispatchLambda
import app.settings.ObserverAdapter
import app.settings.OfferObserverFactory
import app.offers3.NoPurchases
import app.offers3.OfferProvider
import app.analytics.AnalyticsSupport
import app.utils.ServiceLocator
import logging.AdLogger
import support.AdsSupport

class OfferBannerCollector(
    private val activity: MainActivity,
    private val index: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit = when (index) {
        0 -> {
            // updateOfferBasedOnSkuDetails
            if (value as Boolean && !activity.readyHandled.getAndSet(true)) {
                if (!activity.inAppPurchasesInfoViewModel.isNoAdsOwned()) {
                    AdsFeature.DEFAULT.initialize(activity)
                } else {
                    AdLogger.log("App has no ads")
                    AnalyticsSupport.impl.trackNoAds()
                }
                val readyFlow = activity.inAppPurchasesInfoViewModel.offerDetails
                val skuDetailsFlow = activity.inAppPurchasesInfoViewModel.skuDetails
                val app = activity.application as DigitalWorldClockApplicationBase
                val banner: LimitedTimeOfferBannerView = activity.findViewById(R.id.limitedTimeOfferBannerView)
                val provider = ServiceLocator.get(OfferProvider::class.java)
                provider.handleEvent(NoPurchases.instance)
                val liveDataMediator = MediatorLiveData<Any>()
                liveDataMediator.apply {
                    // Each source's observer gets the other source, together with its own index, 0
                    // or 1.
                    addSource(readyFlow, ObserverAdapter(OfferObserverFactory(liveDataMediator, skuDetailsFlow, 0), 0))
                    addSource(skuDetailsFlow, ObserverAdapter(OfferObserverFactory(liveDataMediator, readyFlow, 1), 0))
                    observe(activity, ObserverAdapter(DispatchLambda(provider, banner, activity, 0), 0))
                }
            }
            Unit
        }
        else -> {
            // updateUi
            activity.lifecycleScope.launch { AdsSupport.onPurchaseFinished(activity) }
            activity.invalidateOptionsMenu()
            // With no toolbar button, nothing is changed. Otherwise the button shows only while
            // the platinum edition is not owned.
            activity.toolbarButton?.let {
                it.isVisible = !activity.inAppPurchasesInfoViewModel.isPlatinumEditionOwned()
            }
            Unit
        }
    }
}
