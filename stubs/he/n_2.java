// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package he;

public final class n_2 {
    public static native void n(de.e_2 descriptor, ge.b_2 json);
}
