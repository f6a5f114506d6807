package net.garvotec.android.commons.appbase.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Intents into the system settings of this app.
 */
object SettingsActivity {

    /** The notification settings of this app (its app details screen before Android 8). */
    @JvmStatic
    fun openNotificationSettingsForApp(context: Context): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
}

/** Opens the system settings screen of this app, passing [title] as the screen's title. */
fun Activity.openSettingsActivity(title: CharSequence) {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .putExtra(Intent.EXTRA_TITLE, title)
    )
}
