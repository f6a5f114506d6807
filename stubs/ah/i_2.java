// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package ah;

public final class i_2 {
    public static native void b(String message, Object... args);
}
