// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (h); only the members those roles touch.
package store;

public class TransformSource {
}
