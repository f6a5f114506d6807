package androidx.activity

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.prefs2.PreferenceRegistry
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.GlobalPreferencesActivity

/**
 * Runs the action selected by [b] on [a] (the cases of androidx/activity/DispatchingInvoker.kt).
 * 13: the content view of the global settings screen (a is the GlobalPreferencesActivity).
 * 14: the tips bar's Dismiss button (a is the TipsInfoView).
 */
class f_2(@JvmField val a: Any, @JvmField val b: Int) : () -> Any {
    override fun invoke(): Any {
        when (b) {
            13 -> {
                val activity: Activity = a as GlobalPreferencesActivity
                val view = activity.layoutInflater.inflate(R.layout.activity_global_preference, null, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                return view as FrameLayout
            }
            14 -> {
                val view = a as TipsInfoView
                // Stored for good: the tips bar stays hidden on later launches.
                PreferenceRegistry.put(R.string.pref_key_hide_background_reliability_tips, true)
                view.visibility = View.GONE
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown action $b")
        }
    }
}
