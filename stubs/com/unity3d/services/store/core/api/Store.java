// Stand-in for an internal of the Unity Ads SDK (com.unity3d.services.store.core.api), which is not served
// here. A branch of app/task/DispatchRunnable.kt that no job reaches calls its (obfuscated) static member a;
// here it does nothing.
package com.unity3d.services.store.core.api;

public final class Store {
    private Store() {}

    public static void a(Integer first, String second) {}
}
