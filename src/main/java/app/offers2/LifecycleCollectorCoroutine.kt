package app.offers2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity

/**
 * Modes 0 and 2 collect the view model's states and purchase events;
 * modes 1 and 3 run them tied to the activity's lifecycle.
 */
class LifecycleCollectorCoroutine(
    private val activity: UpgradeActivity,
    private val mode: Int,
) {

    /**
     * Mode 0 sends states to the renderer and mode 2 sends events to the purchase handler; every
     * mode above 2 behaves like 3.
     */
    suspend fun run() {
        when (mode) {
            0 -> activity.viewModel.result.collect(UpgradeStateCollector(activity, 0))

            // Each lifecycle run builds a fresh mode 0 collector, so nesting stays one level deep.
            1 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LifecycleCollectorCoroutine(activity, 0).run()
            }

            2 -> activity.viewModel.eventFlow.collect(UpgradeStateCollector(activity, 1))

            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LifecycleCollectorCoroutine(activity, 2).run()
            }
        }
    }

}
