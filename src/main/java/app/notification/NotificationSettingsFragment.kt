package app.notification

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import net.garvotec.android.worldclock.R

/**
 * The settings an AbstractNotificationSettingsActivity shows: a preview of the app's notification.
 */
open class NotificationSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.notification_settings)
    }
}
