/*
 * Packs a deferred call into a Runnable whose run casts the stored untyped target and argument
 * back to the types the chosen branch expects.
 */
package app.task

import android.app.job.JobParameters
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.services.store.core.api.Store
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity

// Runs one of several deferred actions, selected by type.
class DispatchRunnable(val type: Int, val target: Any?, val param: Any?) : Runnable {
    override fun run() {
        // Types other than 0 to 2 fall to the last branch; a target or param of the wrong type
        // throws only when run executes.
        when (type) {
            0 -> Store.a(target as Int?, param as String?)
            1 -> (target as GeoNameSearchActivity).viewModel.applyFilter(param as String, false)
            2 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd, param as IronSourceError)
            else -> (target as JobInfoSchedulerService).jobFinished(param as JobParameters, false)
        }
    }
}
