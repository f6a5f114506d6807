package app.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.garvotec.android.worldclock.activities.MainActivity

/**
 * Follows the purchase state of the main screen while it is started; [kind] selects what. 1: the
 * readiness of the purchase information (starts the ads and the offer banner once ready); 3: the
 * purchase updates (refresh the options menu and the PRO badge).
 */
class MenuRefreshTask(private val activity: MainActivity, private val kind: Int) {

    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            when (kind) {
                1 -> activity.inAppPurchasesInfoViewModel.readyFlow.collect(OfferBannerCollector(activity, 0))
                3 -> activity.inAppPurchasesInfoViewModel.eventFlow.collect(OfferBannerCollector(activity, 1))
                else -> throw IllegalArgumentException("Unknown task $kind")
            }
        }
    }
}
