// Bare declaration of a renamed material (not in 1.4.0) internal that an unreached case (9) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void W0() {}
}
