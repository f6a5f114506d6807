/*
 * Callback without arguments. Kind 0 opens the application's upgrade screen with request key
 * "settings" and code 1475; any other kind sends feedback through TimeZoneIds.
 */
package app.settings2

import app.settings.WorldClockApplicationBase
import net.garvotec.android.worldclock.activities.GlobalPreferencesActivity
import net.garvotec.android.worldclock.activities.fragments.GlobalPreferencesFragment
import settings.TimeZoneIds

/**
 * Kind 0 asks the application for a permission, any other kind sends feedback.
 */
class SettingsActionCallback(val fragment: GlobalPreferencesFragment, val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Throws if the application is not a WorldClockApplicationBase.
                val application: WorldClockApplicationBase =
                    fragment.requireActivity().application as WorldClockApplicationBase
                val requestKey = "settings"
                application.openUpgradeScreen(
                    fragment.requireActivity(),
                    requestKey,
                    1475
                )
            }

            else -> {
                // Throws unless the fragment is hosted in a GlobalPreferencesActivity.
                val activity = fragment.requireActivity() as GlobalPreferencesActivity
                TimeZoneIds.sendFeedback(activity)
            }
        }
    }
}
