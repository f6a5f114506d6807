// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit talnenor/*.java name; only the members they touch.
// The ad's metadata; its placement id is adload.AdLoadRequest's, which the merged androidx/webkit/internal/NoDataViewBinding.kt reads.
package scarapi;

public class AdMetadata extends adload.AdLoadRequest {
    public String adUnitId;
}
