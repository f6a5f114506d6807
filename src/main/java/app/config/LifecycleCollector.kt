package app.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.serialization.PreferenceFlowCollector
import kotlinx.coroutines.CoroutineScope
import net.garvotec.android.worldclock.activities.ConfigureActivity

/**
 * A configure screen's coroutine, chosen by [kind]: 0 waits while the screen lives; any other kind
 * follows the readiness of the purchase information while the screen is started (the ads are set
 * up once it is ready). [continuation] is unused.
 */
class LifecycleCollector(private val activity: ConfigureActivity, private val continuation: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> collectDestroyed()
            else -> collectDestroyedBlock()
        }
    }

    suspend fun collectDestroyed() {
        // The block is empty, so this call only suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        }
    }

    suspend fun collectConfigFlow() {
        val flow = activity.inAppPurchasesInfoViewModel.readyFlow
        flow.collect(PreferenceFlowCollector(activity, 1))
    }

    suspend fun collectDestroyedBlock() {
        // Collection restarts each time the activity reaches STARTED and is cancelled when it
        // drops below that state.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectConfigFlow()
        }
    }
}
