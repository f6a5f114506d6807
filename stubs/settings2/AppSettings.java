// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (zza); only the members those roles touch.
package settings2;

public class AppSettings {
    public AppSettings(android.app.Application application) {}
}
