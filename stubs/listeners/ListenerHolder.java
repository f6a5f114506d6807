// Bare declaration of a renamed library (listener holder) internal that an unreached default case of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package listeners;

public class ListenerHolder {
    public Registry registry;

    /** Where the holder's tasks are registered. */
    public static class Registry {
        public void register(Runnable task) {}
    }
}
