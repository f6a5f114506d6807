package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity;

/**
 * Abstraction over a particular ads system: initialization, creation and reloading of ads.
 */
public abstract class AdProvider {

    /**
     * Creates a view for particular {@link AdPlacement}.
     *
     * @param parent parent view group
     * @return newly created view
     */
    public abstract View createView(final ViewGroup parent, final AdPlacement adPlacement);

    /**
     * @param activity {@link EdgeToEdgeSupportingThemeActivity} for which the ad was created
     * @param adView   view for which this method is to be invoked
     */
    public abstract void onResume(EdgeToEdgeSupportingThemeActivity activity, View adView);

    /**
     * @param activity {@link EdgeToEdgeSupportingThemeActivity} for which the ad was created
     * @param adView   view for which this method is to be invoked
     */
    public abstract void detachAd(EdgeToEdgeSupportingThemeActivity activity, View adView);

    /**
     * @param activity {@link EdgeToEdgeSupportingThemeActivity} into which the {@link View}
     *                 should be injected
     * @param adView   {@link View} which is to be injected
     */
    public abstract void attachAd(EdgeToEdgeSupportingThemeActivity activity, View adView);

    /**
     * Reloads ad in a {@link View}.
     *
     * @param adView {@link View} which is to be reloaded in
     */
    public abstract Object reloadAd(View adView, AdPlacement adPlacement, boolean isTestEnv, LoadAdsContinuation continuation);

    /**
     * Returns a plain int, not a continuation-style Object like reloadAd and initialize, so
     * implementations must answer without suspending.
     */
    public abstract int getLayoutId();

    /**
     * @return a list of sizes which are supported for this particular ad provider.
     */
    public abstract List getSizes();

    /**
     * Returns a human readable name of this particular provider.
     */
    public abstract String getProviderName();

    /**
     * Initializes ad provider
     */
    public abstract Object initialize(Context context, androidx.lifecycle.l_2 continuation);
}
