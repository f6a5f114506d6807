// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package androidx.work.impl;

public class z_2 {
    public Object b;
    public Database c;
    public Object e;

    public static class Database {
        public native void n(kotlin.jvm.functions.Function0<?> body);
    }
}
