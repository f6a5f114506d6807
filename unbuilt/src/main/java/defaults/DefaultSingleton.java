/*
 * Shares one instance through INSTANCE and declares nothing beyond DefaultMarker.
 */
package defaults;

public final class DefaultSingleton implements DefaultMarker {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
