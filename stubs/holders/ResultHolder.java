// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// The collector of fetched signals.
package holders;

public class ResultHolder {
    public ResultHolder(int kind) {}
}
