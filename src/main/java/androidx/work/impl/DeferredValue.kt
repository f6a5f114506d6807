package androidx.work.impl

import app.prefs2.PreferenceRegistry
import net.garvotec.android.worldclock.R

/**
 * The check selected by [kind]. 10: the notification-permission message is hidden for now (its "hide
 * until" time has not passed yet).
 */
class DeferredValue(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            10 -> {
                val hideUntil = PreferenceRegistry.cachedValues.get(R.string.pref_key_hide_notification_permission_hide_until) as Long
                return System.currentTimeMillis() < hideUntil
            }
            else -> throw IllegalArgumentException("Unknown check $kind")
        }
    }
}
