// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: a); only the members those roles touch.
package events;

public interface BundleListener {
    void a(android.os.Bundle bundle);
}
