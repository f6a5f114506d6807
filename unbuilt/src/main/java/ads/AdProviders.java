package ads;

/**
 * Holds the ad providers in use.
 */
public abstract class AdProviders {

    /**
     * Both fields are public, static and reassignable, and shared by every reader.
     */
    public static AdViewFactory fallbackProvider = new NoOpAdProvider();
    public static AdManager adsProvider = new DefaultAdManager();
}
