package app.offers2

import android.app.Activity
import net.garvotec.android.commons.licensing.upgradeactivity.UpgradeActivity

/**
 * Mode 0 cancels and closes the activity; any other mode returns its content layout.
 */
class UpgradeAction(
    private val activity: UpgradeActivity,
    private val mode: Int,
) : () -> Any {

    /**
     * Returns Unit for mode 0 because invoke must yield Any; only other modes hand back the
     * layout.
     */
    override operator fun invoke(): Any {
        return when (mode) {
            0 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                Unit
            }

            else -> activity.contentLayout
        }
    }

}
