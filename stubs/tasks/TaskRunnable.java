// Bare declaration of a renamed library (listener task) internal that an unreached default case of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package tasks;

public class TaskRunnable implements Runnable {
    public TaskRunnable(listeners.ListenerHolder holder, int type) {}

    @Override public void run() {}
}
