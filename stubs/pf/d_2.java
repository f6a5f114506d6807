// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package pf;

public class d_2 {
    public d_2(qf.b_2<?, ?> billingClient, Object products) {
    }
}
