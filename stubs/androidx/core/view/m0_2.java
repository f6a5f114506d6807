// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/k.kt
// name (a supertype: the insets listener k); only the members those roles touch.
package androidx.core.view;

public interface m0_2 {
    WindowInsetsCompat k(android.view.View view, WindowInsetsCompat insets);
}
