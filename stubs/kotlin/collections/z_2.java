// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package kotlin.collections;

import java.util.Map;
import kotlin.Pair;

public final class z_2 {
    public static native Object O(Object key, Map<?, ?> map);

    public static native Map<String, Object> R(Pair<?, ?> pair);
}
