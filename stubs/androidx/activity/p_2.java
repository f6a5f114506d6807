// Bare declaration of a renamed androidx.activity internal that an unreached case (1) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.activity;

public class p_2 {
    public Runnable b;
}
