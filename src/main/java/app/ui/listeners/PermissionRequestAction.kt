package app.ui.listeners

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

class PermissionRequestAction(
    @JvmField val launcher: ActivityResultLauncher<String>,
    @JvmField val mode: Int
) : Function0<Unit> {

    // Mode 0 requests the notification permission; any other mode delegates to mode 0.
    override fun invoke() {
        when (mode) {
            0 -> launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            else -> PermissionRequestAction(launcher, 0).invoke()
        }
    }
}
