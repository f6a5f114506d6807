// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt
// and the first-commit ads/scar/GmaScarAdapter.java (its show and signals-done tasks) name; declarations only.
package com.google.common.util.concurrent;

public class x_2 implements Runnable {
    public x_2(Object adapter, Object activity, int kind, boolean flag) {}

    public x_2(int kind, Object handler, Object signalsCollector) {}

    @Override
    public void run() {}
}
