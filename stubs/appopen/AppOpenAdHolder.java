// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (onAdLoaded: it files one among the GmaScarAdapter's ads, so it is a scarmodel.ScarAd); only the members those
// roles touch.
package appopen;

public class AppOpenAdHolder implements scarmodel.ScarAd {
}
