// Bare declaration of a renamed Kotlin standard-library helper that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (b); only the members those roles touch.
package kotlin.collections;

public class m_2 {
    private m_2() {}

    public static native int E0(Iterable<?> items, int defaultSize);
}
