// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (onAdLoaded: the request of a GmaScarAdapter ad, whose scarapi.AdMetadata extends it); only the members those
// roles touch.
package adload;

public class AdLoadRequest {
    public String placementId;
}
