// Bare declaration of a renamed androidx.fragment (view lifecycle owner) internal that an unreached case (5) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.fragment.app;

import androidx.savedstate.SavedStateRegistryController;

public class e1_2 {
    public SavedStateRegistryController f;
}
