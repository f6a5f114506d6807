// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit talnenor/*.java name; only the members they touch.
// The base of the talnenor ad listeners.
package scarbase;

public class ScarAdListener {
}
