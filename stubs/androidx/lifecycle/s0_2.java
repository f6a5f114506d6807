// Bare declaration of a renamed androidx.lifecycle (process lifecycle owner) internal that an unreached case (7) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.lifecycle;

public class s0_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public LifecycleRegistry f;
}
