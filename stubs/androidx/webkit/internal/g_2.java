// Bare declaration of a renamed webkit internal (reply proxy) that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (onPostMessage); only the members those roles touch.
package androidx.webkit.internal;

public class g_2 {
}
