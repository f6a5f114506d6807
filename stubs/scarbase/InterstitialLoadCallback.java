// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit talnenor/*.java names; only the members it touches.
package scarbase;

public class InterstitialLoadCallback {
    public InterstitialLoadCallback(Object listener, int kind) {}
}
