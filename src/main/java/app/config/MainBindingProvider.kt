/*
 * Serves two jobs of the main screen, chosen by index. Index 0 hides the message about the missing
 * notification permission for thirty days. Any other index inflates the main layout, builds the
 * screen's binding from six required views and returns the root. The inflating branch also stores
 * the ad container on the activity, and the main screen's ad setup later requires that container
 * to be non-null.
 */
package app.config

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import net.garvotec.android.worldclock.databinding.MainActivityAndMessageViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.prefs2.PreferenceRegistry
import java.util.concurrent.TimeUnit
import net.garvotec.android.commons.messagehub.MessageView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.MainActivity

class MainBindingProvider(
    private val activity: MainActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // hideNotificationPermissionsStatus
                val days = TimeUnit.DAYS.toMillis(30)
                // Thirty days is 2,592,000,000 ms, so a call at time T stores T + 2,592,000,000.
                val value = System.currentTimeMillis() + days
                // The !! throws if the registry has no key for this resource. The value goes into
                // the registry defaults as well as the stored preferences, and apply writes it
                // asynchronously.
                val key = PreferenceRegistry.keys[R.string.pref_key_hide_notification_permission_hide_until]!!
                PreferenceRegistry.defaultValues[R.string.pref_key_hide_notification_permission_hide_until] = value
                PreferenceRegistry.preferences.edit().putLong(key, value).apply()
                (activity.binding.permissionMessageOrIcon as MessageView).visibility = View.GONE
                Unit
            }
            else -> {
                // The layout is inflated with no parent, so the root gets no layout params from a
                // container.
                val root = activity.layoutInflater.inflate(R.layout.main_activity, null, false)
                val adContainerView = root.findViewOrThrow<net.garvotec.android.commons.ads.view.AdContainer>(R.id.ad_container)
                val bottomNavigationView = root.findViewOrThrow<BottomNavigationView>(R.id.bottomNavigation)
                val bssTips = root.findViewOrThrow<net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView>(R.id.bssTips)
                val content = root.findViewOrThrow<android.widget.FrameLayout>(R.id.content)
                val d = root.findViewOrThrow<net.garvotec.android.commons.messagehub.MessageView>(R.id.notificationPermissionMissingMessage)
                val toolbar = root.findViewOrThrow<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar)
                // The root must be a LinearLayout, or this cast throws.
                val rootView = root as LinearLayout
                activity.binding = MainActivityAndMessageViewBinding(
                    rootView,
                    adContainerView,
                    bottomNavigationView,
                    content,
                    d,
                    toolbar
                )
                activity.adContainer = adContainerView
                rootView
            }
        }
    }

    private fun <T : View> View.findViewOrThrow(@IdRes id: Int): T {
        val view = findViewById<T>(id)
        if (view == null) {
            // The message gives the id's resource name rather than its number.
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        } else {
            return view
        }
    }
}
