/*
 * Per-child handler used by showAds and hideAds. Mode 0 sends the view to the matching providers'
 * detachAd, and any other mode sends it to onResume, with matching by the view's provider tag
 * through dispatchToProviders.
 */
package ads

import android.view.View
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

class AdViewVisibilityCallback(
    private val manager: AdManagerImpl,
    private val activity: EdgeToEdgeSupportingThemeActivity,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> AdManagerImpl.dispatchToProviders(
                manager.providers, view, AdProviderCallback(activity, 0)
            )

            else -> AdManagerImpl.dispatchToProviders(
                manager.providers, view, AdProviderCallback(activity, 1)
            )
        }
    }
}
