// Bare declaration of a renamed material (button) internal that an unreached case (8) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.android.material.button;

public final class MaterialButtonInternals {
    private MaterialButtonInternals() {}

    public static void a(MaterialButton button) {}
}
