// Bare declaration of a renamed Crashlytics (metadata store) internal that an unreached case (14, 15) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.Map;

public class i_2 {
    public void h(String sessionId, Map<String, String> keys, boolean internal) {}

    public void j(String sessionId, String userId) {}
}
