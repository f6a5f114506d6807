// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package androidx.emoji2.text;

public class q_2 implements Runnable {
    public q_2(Object first, Object second, Object third, int kind) {
    }

    public native void run();
}
