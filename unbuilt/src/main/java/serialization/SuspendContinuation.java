/*
 * Resumes a suspended SimplePool.await call: invokeSuspend stores the incoming result, sets the
 * top bit of label, then calls await again with this continuation.
 */
package serialization;

import core.StateHolder;

import coroutines.Completion;
import coroutines.ContinuationBase;

import java.util.LinkedHashMap;

import util.SimplePool;

public final class SuspendContinuation extends ContinuationBase {

    public final SimplePool outer;

    public SuspendContinuation(SimplePool outer, Completion completion) {
        super(completion);
        this.outer = outer;
    }

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;

        return SimplePool.await(outer, null, this);
    }


    public StateHolder stateHolder;
    public SimplePool chain;
    public String key;
    public LinkedHashMap cache;

}
