// Bare declaration of a renamed library (crash report custom keys) internal that an unreached case (15) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.android.gms.internal.ads;

public class z6_2 {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
}
