package androidx.work.impl.constraints

import android.content.Intent
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView
import net.garvotec.android.worldclock.activities.MainActivity

/**
 * Runs the action selected by [a], with [b] and [c] as its arguments. 7: the Show button of the
 * main screen's tips bar opens the background-work tips.
 */
class k(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (a) {
            7 -> {
                val activity = b as MainActivity
                val view = c as TipsInfoView
                val context = view.context
                activity.startActivity(Intent(context, BackgroundWorkTipsActivity::class.java))
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown action $a")
        }
    }
}
