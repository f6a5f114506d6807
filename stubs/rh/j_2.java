// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package rh;

import java.util.List;

public class j_2 {
    public j_2(List<Object> items) {
    }
}
