// Bare declaration of a renamed Google Mobile Ads internal (not served) that an unreached role of the merged settings2/AdsComponent.kt
// names (zza_6); only the members that role touches.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ri_2 implements ListenableFuture<Object> {
    public ri_2(Object webView) {}

    @Override public void addListener(Runnable listener, Executor executor) {}
    @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
    @Override public boolean isCancelled() { return false; }
    @Override public boolean isDone() { return false; }
    @Override public Object get() { return null; }
    @Override public Object get(long timeout, TimeUnit unit) { return null; }
}
