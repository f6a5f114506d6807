// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (zza); only the members those roles touch.
package startup;

public class AppContextHolder {
    public Object application;
}
