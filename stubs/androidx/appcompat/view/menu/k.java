// Bare declaration of a renamed appcompat internal (cascading menu) that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (c, m); only the members those roles touch.
package androidx.appcompat.view.menu;

public class k {
    public android.os.Handler f;
    public java.util.List<Object> h;
}
