// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package app.serialization2;

public class w_2 implements v0_2 {
    public w_2(String serialName, int elementsCount) {
    }

    public native void j(String name, boolean optional);
}
