// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package xe;

import java.util.Map;

public abstract class a_2 {
    public static a_2 a;

    public abstract void J(String event, Map<String, Object> params);
}
