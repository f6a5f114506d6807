// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package androidx.work.impl;

public final class j_2 {
    public static native void b(Object configuration, Object database, Object schedulers);
}
