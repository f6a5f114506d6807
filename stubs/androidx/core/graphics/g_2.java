// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/k.kt
// name (the kind-24 constructor); only the members those roles touch.
package androidx.core.graphics;

public class g_2 {
    public Object b;
}
