// Bare declaration of a renamed appcompat internal (cascading menu) that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (c, m); only the members those roles touch.
package androidx.appcompat.view.menu;

public class q_2 {
}
