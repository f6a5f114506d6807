// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (onPostMessage); only the members those roles touch.
package ports;

public class PortHolder {
    public org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface boundary;

    public PortHolder(int kind, boolean flag) {}
}
