// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package ef;

import kotlin.jvm.functions.Function1;

public class a_2 {
    public Function1<Object, Object> f;
}
