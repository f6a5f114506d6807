package ads

import android.content.Context
import android.view.ViewGroup
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

/**
 * Contract for ad management — composition functions plus lifecycle operations.
 *
 * @see AdManagerImpl
 */
interface AdManager {

    // ═══════════════════════════════════════════════════════════
    //  Composition
    // ═══════════════════════════════════════════════════════════

    /**
     * Adds ad view placeholders to [parentContainer] based on [placements].
     *
     * For each placement, calls [AdProvider.createView] on each registered provider
     * and adds the resulting view to the container. If [isAdAllowed] returns `false`,
     * removes all views instead of adding new ones (ads gate).
     */
    fun addAdViews(
        parentContainer: ViewGroup,
        placements: List<AdPlacement>,
        isAdAllowed: Function0<Boolean>,
    )

    /**
     * Loads ads by trying each placement in order until one of them succeeds.
     *
     * For each placement, the registered providers are asked one after another.
     *
     * @return `true` if any ad was successfully loaded.
     */
    suspend fun tryPlacements(
        parentContainer: ViewGroup,
        placements: List<AdPlacement>,
        isAdAllowed: Function0<Boolean>,
    ): Boolean

    // ═══════════════════════════════════════════════════════════
    //  Lifecycle
    // ═══════════════════════════════════════════════════════════

    /** Initializes the ad providers. */
    suspend fun initialize(context: Context)

    /**
     * Adds ad views to [parentContainer] and loads ads using [placements] in order.
     *
     * @param isAdAllowed Gate — if returns `false`, no ads are loaded.
     * @param placements Ad placements to try, in order.
     * @return true if any ad was successfully loaded.
     */
    suspend fun loadAds(
        parentContainer: ViewGroup,
        isAdAllowed: Function0<Boolean>,
        placements: Array<AdPlacement>,
    ): Boolean

    /** Resumes the ad views in [parentContainer]. */
    fun showAds(
        activity: EdgeToEdgeSupportingThemeActivity,
        parentContainer: ViewGroup?,
    )

    /** Detaches the ad views in [parentContainer]. */
    fun hideAds(
        activity: EdgeToEdgeSupportingThemeActivity,
        parentContainer: ViewGroup?,
    )

    /** Destroys ad views and removes them from [parentContainer]. */
    fun destroyAds(
        activity: EdgeToEdgeSupportingThemeActivity,
        parentContainer: ViewGroup?,
    )
}
