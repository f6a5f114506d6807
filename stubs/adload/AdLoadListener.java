// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: onAdLoaded); only the members those roles touch.
package adload;

public interface AdLoadListener {
    void onAdLoaded();
}
