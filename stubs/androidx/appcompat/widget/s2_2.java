// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: the menu hover callbacks c and m); only the members those roles touch.
package androidx.appcompat.widget;

public interface s2_2 {
    void c(androidx.appcompat.view.menu.q_2 subMenu, androidx.appcompat.view.menu.t_2 item);

    void m(androidx.appcompat.view.menu.q_2 subMenu, android.view.MenuItem item);
}
