/*
 * Hosts a notification settings screen. The base activity's onCreate inflates the layout returned
 * by createContentView, and this onCreate then puts the subclass's fragment into the
 * notificationSettingsContainer view. Because both overrides are final, subclasses only choose the
 * fragment.
 */
package net.garvotec.android.commons.notifications.ui

import android.os.Bundle
import kotlin.reflect.ContentViewCreator
import ui.layout.LayoutFactory
import net.garvotec.android.commons.themes.activity.ThemeSupportingPreferenceActivity
import net.garvotec.android.worldclock.R
import app.notification.NotificationSettingsFragment

/**
 * Activity for configuring notifications.
 */
abstract class AbstractNotificationSettingsActivity : ThemeSupportingPreferenceActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and a new replace would drop it along with its state.
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.notificationSettingsContainer, createSettingsFragment(), null)
                commit()
            }
        }
    }

    /**
     * This is called once per fresh creation, so it should return a new fragment instance each
     * time.
     */
    abstract fun createSettingsFragment(): NotificationSettingsFragment

    final override fun createContentView(): ContentViewCreator {
        return LayoutFactory(R.layout.activity_notification_configuration)
    }
}
