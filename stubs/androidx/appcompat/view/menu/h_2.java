// Bare declaration of a renamed appcompat internal (cascading menu) that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (c); only the members those roles touch.
package androidx.appcompat.view.menu;

public class h_2 implements Runnable {
    public h_2(Object popup, i_2 next, t_2 item, q_2 subMenu, int kind) {}

    @Override public void run() {}
}
