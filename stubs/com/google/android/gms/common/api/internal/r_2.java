// Bare declaration of a renamed library (side sheet settling tracker) internal that an unreached case (10) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.android.gms.common.api.internal;

public class r_2 {
    public Object b;
    public boolean c;
    public int d;

    public void a(int state) {}
}
