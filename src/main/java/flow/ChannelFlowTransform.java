/*
 * Channel flow operator that hands collection directly to its upstream flow. create() rebuilds the
 * operator with new context, capacity and overflow settings, while always keeping the same
 * upstream. dropChannelOperators() returns that upstream unwrapped.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class ChannelFlowTransform
        extends ChannelFlowOperator {
    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Arguments go in this constructor's own order, capacity then context; the constructor
        // reorders them for the superclass.
        return new ChannelFlowTransform(capacity,context, onBufferOverflow, this.flow);
    }

    @Override
    public final Flow dropChannelOperators() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation completion) {
        Object obj = this.flow.collect(collector, completion);
        // Passes the suspension marker through unchanged; any other result becomes Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }


    /**
     * Parameter order differs from the superclass, which takes the flow first and then context,
     * capacity and overflow.
     */
    public ChannelFlowTransform(int capacity, CoroutineContext context, BufferOverflow onBufferOverflow, Flow flow) {
        super(flow, context, capacity, onBufferOverflow);
    }




}
