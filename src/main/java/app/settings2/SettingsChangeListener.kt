/*
 * Writes a changed boolean setting to WorldClockPrefs and acts on it. Kind 0 stores the 24-hour
 * flag and broadcasts TimezonesUpdatedIntent so registered receivers refresh. Any other kind
 * stores the autostart choice, marks the decision as made, and starts or stops the foreground
 * service. Both kinds return true, so the preference keeps the new value.
 */
package app.settings2

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.Preference
import app.widget2.StartReason
import app.widget2.WidgetUtils
import net.garvotec.android.worldclock.activities.fragments.GlobalPreferencesFragment
import net.garvotec.android.worldclock.activities.fragments.TimezonesUpdatedIntent
import settings.WorldClockPrefs

/**
 * Kind 0 handles the 24 hours format, any other kind the automatic service start.
 */
class SettingsChangeListener(
    val preferenceStore: WorldClockPrefs,
    val fragment: GlobalPreferencesFragment,
    val kind: Int
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless the new value is a Boolean.
                preferenceStore.putBoolean(
                    "24HoursFormat",
                    newValue as Boolean
                )
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(
                    TimezonesUpdatedIntent(
                        false
                    )
                )
                return true
            }

            else -> {
                val booleanNewValue = newValue as Boolean
                preferenceStore.putBoolean(
                    "startServiceAutomatically",
                    booleanNewValue
                )
                // Set whichever way the user chose, recording that a decision now exists.
                preferenceStore.putBoolean(
                    "automaticServiceStartupDecisionMade",
                    true
                )

                if (booleanNewValue) {
                    // On Android 8 and later, the started service must call startForeground
                    // shortly after it starts.
                    ContextCompat.startForegroundService(
                        this.fragment.requireContext(),
                        WidgetUtils.createServiceIntent(
                            fragment.requireContext(), StartReason.AUTOSTART
                        )
                    )
                } else {
                    // The intent is built the same way as the start intent, so it names the same
                    // service.
                    this.fragment.requireContext().stopService(
                        WidgetUtils.createServiceIntent(
                            fragment.requireContext(), StartReason.AUTOSTART
                        )
                    )
                }
                return true
            }
        }
    }
}
