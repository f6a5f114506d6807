// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package androidx.work.impl.utils;

public class l_2 implements Runnable {
    public l_2(androidx.work.impl.e_2 processor, androidx.work.impl.k workSpecId, boolean stopInForeground, int reason) {
    }

    public native void run();
}
