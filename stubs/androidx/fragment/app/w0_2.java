// Bare declaration of a renamed androidx.fragment (fragment manager) internal that an unreached case (6) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.fragment.app;

import java.util.ArrayList;

public class w0_2 {
    public ArrayList<s0_2> o;
}
