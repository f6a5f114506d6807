package app.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.serialization.PreferenceFlowCollector
import net.garvotec.android.worldclock.activities.ConfigureActivity

class LifecycleCollector(private val activity: ConfigureActivity) {

    suspend fun collectDestroyed() {
        // The block is empty, so this call only suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        }
    }

    suspend fun collectConfigFlow() {
        val flow = activity.viewModel.configFlow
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
