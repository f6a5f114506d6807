// Bare declaration of a renamed webkit internal (feature flag) that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (onPostMessage); only the members those roles touch.
package androidx.webkit.internal;

public class o_2 {
    public static o_2 d;

    public boolean c() { return false; }
}
