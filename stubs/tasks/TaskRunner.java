// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// Runs the adapter's tasks in the SDK's background; with no SDK here it runs none.
package tasks;

public class TaskRunner {
    public static void execute(Runnable task) {}
}
