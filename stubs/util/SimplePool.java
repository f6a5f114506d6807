// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// Counts the pending signal fetches; onComplete runs when they are done.
package util;

public class SimplePool {
    public int count;
    public Runnable onComplete;

    public SimplePool(int capacity, byte flags) {}

    public native void increment();
}
