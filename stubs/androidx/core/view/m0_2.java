// Bare declaration of a renamed library internal (an insets listener, k) that unreached roles of the merged
// app/misc/TaggedValueHolder.kt and androidx/webkit/internal/k.kt name as a supertype; declarations only.
package androidx.core.view;

public interface m0_2 {
    WindowInsetsCompat k(android.view.View view, WindowInsetsCompat insets);
}
