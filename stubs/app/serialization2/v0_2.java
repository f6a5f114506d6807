// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package app.serialization2;

public interface v0_2 {
    void j(String name, boolean optional);
}
