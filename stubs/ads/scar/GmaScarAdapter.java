// Bare declaration of a renamed Unity Ads adapter (first-commit file outside the build) that unreached roles of the merged androidx/webkit/internal/k.kt
// name (onAdLoaded; the first-commit file stays outside the build); only the members those roles touch.
package ads.scar;

public class GmaScarAdapter {
    public final java.util.concurrent.ConcurrentHashMap<String, Object> adsByPlacement = new java.util.concurrent.ConcurrentHashMap<>();
}
