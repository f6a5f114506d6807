package ads;

import android.view.ViewGroup;

import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity;

/**
 * Holds the ad providers in use.
 */
public abstract class AdProviders {

    /**
     * The fields are public, static and reassignable, and shared by every reader. errorHandler is set
     * by the application at start; nothing in the app reads it back.
     */
    public static AdViewFactory adViewFactory = new NoOpAdProvider();
    public static AdManagerImpl adManager = new AdManagerImpl();
    public static Object errorHandler;

    /** Resumes the ads in a screen's ad container (the screen's onResume). */
    public static void resume(EdgeToEdgeSupportingThemeActivity activity, ViewGroup parentContainer) {
        adManager.showAds(activity, parentContainer);
    }

    /** Pauses the ads in a screen's ad container (the screen's onPause). */
    public static void pause(EdgeToEdgeSupportingThemeActivity activity, ViewGroup parentContainer) {
        adManager.hideAds(activity, parentContainer);
    }

    /** Destroys the ads in a screen's ad container and removes their views (the screen's onDestroy). */
    public static void destroy(EdgeToEdgeSupportingThemeActivity activity, ViewGroup parentContainer) {
        adManager.destroyAds(activity, parentContainer);
    }
}
