/*
 * Abstract provider with two operations on the same criteria object: matches() tests the criteria,
 * and getBundles() returns continuations for it.
 */
package flow;

import com.google.android.gms.internal.ads.ex1;

import kotlin.coroutines.Continuation;

public abstract class AdBundleProvider {
    public abstract boolean matches(ex1 searchCriteria);
    public abstract Continuation[] getBundles(ex1 searchCriteria);
}
