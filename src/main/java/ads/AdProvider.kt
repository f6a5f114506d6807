package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

/**
 * Abstraction over a particular ads system: initialization, creation and reloading of ads.
 */
abstract class AdProvider {

    /**
     * Creates a view for particular {@link AdPlacement}.
     *
     * @param parent parent view group
     * @return newly created view
     */
    abstract fun createView(parent: ViewGroup, adPlacement: AdPlacement): View?

    /**
     * @param activity {@link EdgeToEdgeSupportingThemeActivity} for which the ad was created
     * @param adView   view for which this method is to be invoked
     */
    abstract fun onResume(activity: EdgeToEdgeSupportingThemeActivity, adView: View)

    /**
     * @param activity {@link EdgeToEdgeSupportingThemeActivity} for which the ad was created
     * @param adView   view for which this method is to be invoked
     */
    abstract fun detachAd(activity: EdgeToEdgeSupportingThemeActivity, adView: View)

    /**
     * Destroys the ad in a view; the caller removes the view from its container afterwards.
     *
     * @param activity {@link EdgeToEdgeSupportingThemeActivity} for which the ad was created
     * @param adView   {@link View} whose ad is to be destroyed
     */
    abstract fun destroyAd(activity: EdgeToEdgeSupportingThemeActivity, adView: View)

    /**
     * Reloads ad in a {@link View}.
     *
     * @param adView {@link View} which is to be reloaded in
     * @param collapsible whether the ad may be shown as a collapsible banner
     */
    abstract suspend fun reloadAd(adView: View, adPlacement: AdPlacement, collapsible: Boolean): Companion.AdResult

    /**
     * A plain value, not a suspending call like reloadAd and initialize, so implementations must
     * answer without suspending.
     */
    abstract val layoutId: Int

    /**
     * @return a list of sizes which are supported for this particular ad provider.
     */
    abstract val sizes: List<AdPlacement>

    /**
     * Returns a human readable name of this particular provider.
     */
    abstract val providerName: String

    /**
     * Initializes ad provider
     */
    abstract suspend fun initialize(context: Context)

    companion object {
        /** The outcome of [reloadAd]: an ad was shown in the view, or none came. */
        sealed class AdResult {
            abstract class AdLoadSuccess : AdResult()
            abstract class AdLoadFailed : AdResult()
        }
    }
}
