// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package d3;

public class e0_2 {
    public static native e0_2 e();

    public native void a(String tag, String message);
}
