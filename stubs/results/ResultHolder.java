// Bare declaration of a renamed library (result holder) internal that an unreached case (20) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package results;

public class ResultHolder {
    public void deliver(Object result) {}
}
