package appupdate

import app.update.AppUpdateObserver
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Handles the result of an update check; [kind] selects the action. 0: starts a flexible update when
 * one is available.
 */
class AppUpdateCallback(@JvmField val observer: AppUpdateObserver, @JvmField val kind: Int) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        when (kind) {
            0 -> if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                observer.startUpdateFlow(info, AppUpdateType.FLEXIBLE)
            }
            else -> throw IllegalArgumentException("Unknown update action $kind")
        }
    }
}
