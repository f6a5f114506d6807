// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (get); only the members those roles touch.
package providers;

public interface ContextProvider {
    Object get();
}
