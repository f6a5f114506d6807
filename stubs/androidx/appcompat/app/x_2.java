// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/k.kt names; declarations only.
package androidx.appcompat.app;

public class x_2 implements Runnable {
    public x_2(int kind, Object first, Object second) {
    }

    public native void run();
}
