// Bare declaration of a renamed material (not in 1.4.0) internal that an unreached case (10) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    public int h;
    public x0.h_2 i;

    public void s(int state) {}
}
