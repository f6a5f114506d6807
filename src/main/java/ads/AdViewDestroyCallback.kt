/*
 * Destroys one ad view through its matching provider and records it in a shared list, so the
 * caller can remove the views after its walk ends.
 */
package ads

import android.view.View
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

class AdViewDestroyCallback(
    private val activity: EdgeToEdgeSupportingThemeActivity,
    private val destroyedViews: ArrayList<View>
) : Function2<View, AdProvider, Unit> {
    override fun invoke(
        view: View,
        adProvider: AdProvider
    ) {
        adProvider.destroyAd(activity, view)
        logDebug("View destroyed: $view")
        destroyedViews.add(view)
    }
}
