// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit talnenor/*.java names; only the members it touches.
// The base of the talnenor ad listeners.
package scarbase;

public class ScarAdListener {
}
