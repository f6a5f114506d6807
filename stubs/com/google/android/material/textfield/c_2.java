// Bare declaration of a renamed material (text field end icon) internal that an unreached case (11) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.android.material.textfield;

public class c_2 {
    public void s(boolean animate) {}
}
