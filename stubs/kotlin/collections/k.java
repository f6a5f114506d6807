// Bare declaration of a renamed Kotlin standard-library helper that unreached cases of the merged
// androidx/work/impl/constraints/TwoOperandAction.kt (l1) and androidx/webkit/internal/NoDataViewBinding.kt (V0) name; declarations only.
package kotlin.collections;

import java.util.List;

public final class k {
    private k() {}

    public static native Object l1(List<?> list);

    public static Object V0(Iterable<?> items) { return null; }
}
