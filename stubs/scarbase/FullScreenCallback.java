// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit talnenor/*.java name; only the members they touch.
package scarbase;

public class FullScreenCallback {
    public FullScreenCallback(Object listener, int kind) {}
}
