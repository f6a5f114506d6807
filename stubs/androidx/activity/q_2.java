// Bare declaration of a renamed androidx.activity internal that an unreached case (2) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.activity;

public class q_2 {
    public static void a(q_2 target) {}
}
