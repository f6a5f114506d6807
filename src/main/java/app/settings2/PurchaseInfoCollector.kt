/*
 * Collects the readyFlow of the fragment's in-app purchases view model into a
 * PreferenceFlowCollector. Any kind other than 0 runs this inside repeatOnLifecycle(STARTED), so
 * collection restarts each time the fragment starts and is cancelled when it stops.
 */
package app.settings2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.serialization.PreferenceFlowCollector
import net.garvotec.android.worldclock.activities.fragments.GlobalPreferencesFragment

/**
 * Kind 0 collects the in-app purchases flow, any other kind runs kind 0 inside repeatOnLifecycle.
 */
class PurchaseInfoCollector(val fragment: GlobalPreferencesFragment, val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val viewModel = fragment.inAppPurchasesInfoViewModel
                // Suspends until the flow completes or the coroutine is cancelled.
                viewModel.readyFlow.collect(
                    PreferenceFlowCollector(
                        fragment,
                        2
                    )
                )
            }

            else -> {
                // Suspends until the lifecycle is destroyed.
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED)
                {
                    PurchaseInfoCollector(fragment, 0)
                        .run()
                }
            }
        }
    }
}
