// Bare declaration of a renamed androidx.fragment (fragment manager) internal that an unreached case (6) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.fragment.app;

public class s0_2 {
    public void d() {}
}
