// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package ah;

public final class m_2 {
    public static native Object b(Class<?> type);
}
