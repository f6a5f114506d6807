// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: zza); only the members those roles touch.
package settings2;

public interface SettingsFactory {
    Object zza();
}
