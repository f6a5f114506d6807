// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (zza); only the members those roles touch.
package app.settings2;

public class ContextHolder {
    public android.content.Context context;
}
