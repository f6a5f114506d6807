/*
 * Fills the app's notification settings screen with the app's own settings fragment, making a new
 * one on each call.
 */
package net.garvotec.android.worldclock.activities

import app.notification.NotificationSettingsFragment
import net.garvotec.android.commons.notifications.ui.AbstractNotificationSettingsActivity

/** The app's notification settings screen. */
class NotificationSettingsActivity : AbstractNotificationSettingsActivity() {

    override fun createSettingsFragment(): NotificationSettingsFragment = NotificationSettingsFragment()
}
