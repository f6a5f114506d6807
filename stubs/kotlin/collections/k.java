// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/k.kt names; declarations only.
package kotlin.collections;

import java.util.List;

public final class k {
    public static native Object l1(List<?> list);
}
