// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a); only the members those roles touch.
package attribution;

public interface BundleForwarder {
    void forward(android.os.Bundle bundle);
}
