/*
 * Pairs an activity with a mode so it can serve as a provider callback: mode 0 detaches the ad,
 * and every other value resumes it.
 */
package ads

import android.view.View
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

class AdProviderCallback(
    private val activity: EdgeToEdgeSupportingThemeActivity,
    private val mode: Int
) : Function2<View, AdProvider, Unit> {
    override fun invoke(view: View, adProvider: AdProvider) {
        when (mode) {
            0 -> adProvider.detachAd(activity, view)
            else -> adProvider.onResume(activity, view)
        }
    }
}
