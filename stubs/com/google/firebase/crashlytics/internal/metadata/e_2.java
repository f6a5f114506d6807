// Bare declaration of a renamed Crashlytics (custom keys) internal that an unreached case (15) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.Map;

public class e_2 {
    public Map<String, String> a() { return null; }
}
