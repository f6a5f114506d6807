/*
 * Holds the state of a suspended call into FlowEmitter.emit. The result and label fields carry
 * state across a resume. invokeSuspend records the resumed result and re-enters emit.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FlowEmitter flow;

    public CollectContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.flow = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits; for example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value, and passes this object as its continuation.
        return flow.emit((Object) null, (Continuation) this);
    }

}
