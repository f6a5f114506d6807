// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: get); only the members those roles touch.
package suppliers;

public interface ValueSupplier {
    Object get();
}
