// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package kotlin.text;

public final class o_2 {
    public static native boolean t0(CharSequence text);
}
