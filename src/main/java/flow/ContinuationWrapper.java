/*
 * Continuation that forwards every resume to a wrapped continuation while reporting its own
 * separate context. It takes part in stack-frame walking by exposing the wrapped continuation as
 * its caller.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {

    public final Continuation delegate;
    public final CoroutineContext context;

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            // When the delegate is itself a stack frame, frame walking continues through it;
            // otherwise the chain ends here.
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        // Returns null, so this wrapper adds no entry of its own to reconstructed coroutine stack
        // traces.
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }

    public ContinuationWrapper(Continuation continuation, CoroutineContext context) {
        this.delegate = continuation;
        this.context = context;
    }
}
