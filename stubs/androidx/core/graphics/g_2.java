// Bare declaration of a renamed library internal that unreached roles of the merged app/app/misc/TaggedValueHolder.kt
// and androidx/webkit/internal/k.kt (the kind-24 constructor) name; only the members those roles touch.
package androidx.core.graphics;

public class g_2 {
    public Object b;
}
