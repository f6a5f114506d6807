// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (e); only the members those roles touch.
package resolution;

public interface PackageProvider {
    java.util.List<?> packagesFor(Object parent);
}
