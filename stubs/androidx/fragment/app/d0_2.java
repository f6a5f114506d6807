// Bare declaration of a renamed androidx.fragment (fragment) internal that an unreached case (5) of the merged
// androidx/activity/DeferredTaskRunnable.kt and unreached members of app/compat2/CompatUtils.kt name; only the members those touch.
package androidx.fragment.app;

import android.os.Bundle;

public class d0_2 {
    public Bundle d;
    public e1_2 viewLifecycleOwner;
}
