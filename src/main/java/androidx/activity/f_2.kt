package androidx.activity

import android.view.View
import app.prefs2.PreferenceRegistry
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView
import net.garvotec.android.worldclock.R

/**
 * Runs the action selected by [b] on [a]. 14: the tips bar's Dismiss button (a is the TipsInfoView).
 */
class f_2(@JvmField val a: Any, @JvmField val b: Int) : () -> Unit {
    override fun invoke() {
        when (b) {
            14 -> {
                val view = a as TipsInfoView
                // Stored for good: the tips bar stays hidden on later launches.
                PreferenceRegistry.put(R.string.pref_key_hide_background_reliability_tips, true)
                view.visibility = View.GONE
            }
            else -> throw IllegalArgumentException("Unknown action $b")
        }
    }
}
