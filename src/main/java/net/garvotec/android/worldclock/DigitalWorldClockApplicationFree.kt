package net.garvotec.android.worldclock

import android.app.Activity
import app.billing2.SkuEntitlements
import app.compat.CompatHelper
import app.offers3.OfferProvider
import app.settings.OfferBillingSetupFunction
import app.settings.OfferSetupFunction
import app.settings.WorldClockApplicationBase
import app.utils.ServiceLocator
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import billing.BillingHandler
import java.util.concurrent.TimeUnit
import net.garvotec.android.commons.licensing.IBillingClientHoldingApplication
import net.garvotec.android.commons.solnevik.worker.LtoNotificationsWorker
import net.garvotec.android.commons.solnevik.worker.NotificationDisabledInfoProvider
import net.garvotec.android.worldclock.activities.UpgradeAppActivity
import net.garvotec.android.worldclock.utils.LtoNotificationWorkerImpl
import solnevik.billing.BillingStatus

/**
 * The application named in the manifest.
 */
class DigitalWorldClockApplicationFree : WorldClockApplicationBase(), IBillingClientHoldingApplication, Configuration.Provider {

    override val billingHandler: BillingHandler
        get() = ServiceLocator.get(BillingHandler::class.java)

    /**
     * WorkManager starts on first use with this configuration (there is no manifest initializer).
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // The billing and offer services; each is built on first use.
        ServiceLocator.apply {
            register(SkuEntitlements::class.java) { SkuEntitlements(arrayOf(Pair(getString(R.string.sku_platinum_edition), setOf(getString(R.string.sku_platinum_edition_25_pct_off), getString(R.string.sku_platinum_edition_50_pct_off), getString(R.string.sku_customization_pack))))) }
            register(BillingHandler::class.java) { OfferBillingSetupFunction(this@DigitalWorldClockApplicationFree).invoke(this@DigitalWorldClockApplicationFree) }
            register(OfferProvider::class.java) { OfferSetupFunction(this@DigitalWorldClockApplicationFree).invoke(this@DigitalWorldClockApplicationFree) }
            register(LtoNotificationsWorker.SuppressionChecker::class.java) { NotificationDisabledInfoProvider(this@DigitalWorldClockApplicationFree) }
            register(BillingStatus::class.java) { ServiceLocator.get(LtoNotificationsWorker.SuppressionChecker::class.java) }
        }
        // Billing follows the process's lifecycle (the manifest's InitializationProvider creates it),
        // so it connects with no screen open: the daily offer check below waits for its purchases.
        ProcessLifecycleOwner.get().lifecycle.addObserver(billingHandler as LifecycleObserver)
        // Limited-time offers: their notification channel and the daily check that posts them.
        CompatHelper.createDiscountChannel(this)
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "LtoNotificationsWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(LtoNotificationWorkerImpl::class.java, 1, TimeUnit.DAYS).setInitialDelay(1, TimeUnit.DAYS).build()
        )
    }

    /**
     * Opens the upgrade screen for the given source ("menu_remove_ads", "settings", ...); its result
     * comes back to the activity under [requestCode].
     */
    override fun openUpgradeScreen(activity: Activity, source: String, requestCode: Int) {
        activity.startActivityForResult(UpgradeAppActivity.createIntent(activity, source, null), requestCode)
    }

    companion object {
        /**
         * This companion itself; the banner's dismiss handler (merged androidx/work/impl/constraints/ThreeOperandAction.kt,
         * kind 2) reads it and uses the value no further.
         */
        @JvmStatic
        val sharedValue: Companion
            get() = this
    }
}
