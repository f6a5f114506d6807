// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: the fling target i, j, l); only the members those roles touch.
package androidx.core.view;

public interface q_2 {
    boolean i(float velocity);

    float j();

    void l();
}
