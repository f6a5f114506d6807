// Bare declaration of a renamed Kotlin standard-library helper that unreached roles of the merged androidx/webkit/internal/k.kt
// name (e); only the members those roles touch.
package kotlin.collections;

public class k {
    private k() {}

    public static Object V0(Iterable<?> items) { return null; }
}
