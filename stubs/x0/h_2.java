// Bare declaration of a renamed library (view drag helper) internal that an unreached case (10) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package x0;

public class h_2 {
    public boolean f() { return false; }
}
