/*
 * Lets one bound function-reference class serve as several zero-argument getters: invoke reads
 * from the bound target according to kind, for example the day (0) or night (1) background image
 * name, each with a default.
 */
package app.lookfeel

import kotlin.jvm.internal.FunctionReferenceImpl
import net.garvotec.android.worldclock.activities.ConfigureActivity
import settings.WorldClockPrefs

/** Shared function reference whose target is chosen by [kind]. */
class ConfigureKindGetter(arity: Int, target: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, target, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        // Kind 2 needs a ConfigureActivity as target and kinds 0, 1 and 3 need a WorldClockPrefs,
        // so a mismatched target throws ClassCastException; any other kind returns the time zone
        // name.
        when (kind) {
            0   -> return (receiver as WorldClockPrefs).getString("daytime.bkg.img", "white_flip_clock")
            1   -> return (receiver as WorldClockPrefs).getString("nightime.bkg.img", "black_flip_clock")
            2   -> return (receiver as ConfigureActivity).isPlatinumEditionOwned()
            3   -> return (receiver as WorldClockPrefs).timeZone
            else  -> return (receiver as WorldClockPrefs).timeZoneName
        }
    }
}
