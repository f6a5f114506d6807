// Bare declaration of a renamed androidx.core (activity recreation) internal that an unreached case (3) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.core.app;

public final class e_2 implements Runnable {
    public e_2(Object callback, Object token) {}

    public e_2(int kind, Object application, Object callback) {}

    @Override public void run() {}
}
